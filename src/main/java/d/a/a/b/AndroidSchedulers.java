/*
 * Supplies RxJava schedulers that run work on an Android Looper through a HandlerScheduler.
 * MAIN_THREAD is built once through RxAndroidPlugins, which may replace the default scheduler.
 * from wraps any other Looper and can optionally request asynchronous messages where the device
 * supports them.
 */
package d.a.a.b;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class AndroidSchedulers {
    public static final Scheduler MAIN_THREAD = RxAndroidPlugins.initMainThreadScheduler(new Callable<Scheduler>() {
        @Override
        public Scheduler call() {
            return MainHolder.DEFAULT;
        }
    });

    public static Scheduler from(Looper looper) {
        return from(looper, false);
    }

    @SuppressLint("NewApi")
    public static Scheduler from(Looper looper, boolean async) {
        Objects.requireNonNull(looper, "looper == null");

        // Below API 16 the async request is dropped. From API 16 to 21 a throwaway Message is
        // probed, and a NoSuchMethodError turns async off; API 22 and above skip the probe.
        if (Build.VERSION.SDK_INT < 16) {
            // Not supported in this version.
            async = false;
        } else if (async && Build.VERSION.SDK_INT < 22) {
            // Confirm that we can get async message instances.
            Message message = Message.obtain();
            try {
                message.setAsynchronous(true);
            } catch (NoSuchMethodError e) {
                async = false;
            }
            // Returns the probe message to the pool whether or not setAsynchronous succeeded.
            message.recycle();
        }

        return new HandlerScheduler(new Handler(looper), async);
    }

    /**
     * Holder class: the main-thread scheduler is created only when DEFAULT is first read, which
     * happens inside the MAIN_THREAD callable.
     */
    public static final class MainHolder {
        public static final Scheduler DEFAULT = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }
}
