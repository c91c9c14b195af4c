package d.a.a.b;

import android.os.Handler;

import io.reactivex.Scheduler;

public final class b_2 extends Scheduler {
    public final Handler a;
    public final boolean b;

    /**
     * Stores the handler and async flag exactly as given.
     */
    public b_2(Handler handler, boolean async) {
        this.a = handler;
        b = async;
    }

    @Override
    public Worker createWorker() {
        return io.reactivex.android.schedulers.AndroidSchedulers.from(a.getLooper(), b).createWorker();
    }
}
