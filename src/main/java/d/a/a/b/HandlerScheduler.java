/*
 * Exposes a Handler and an async flag as an RxJava Scheduler.
 */
package d.a.a.b;

import android.os.Handler;

import io.reactivex.Scheduler;

public final class HandlerScheduler extends Scheduler {
    public final Handler handler;
    public final boolean async;

    /**
     * Stores the handler and async flag exactly as given.
     */
    public HandlerScheduler(Handler handler, boolean async) {
        this.handler = handler;
        this.async = async;
    }

    @Override
    public Worker createWorker() {
        // Each call asks RxAndroid's AndroidSchedulers.from for a scheduler on the handler's
        // looper with the same async flag, and returns that scheduler's worker.
        return io.reactivex.android.schedulers.AndroidSchedulers.from(handler.getLooper(), async).createWorker();
    }
}
