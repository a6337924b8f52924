// Stand-in for RxAndroid 2 (io.reactivex.rxjava2:rxandroid, an AAR): the main-thread scheduler posts to the main Looper.
package io.reactivex.android.schedulers;

import android.os.Handler;
import android.os.Looper;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class AndroidSchedulers {
    private static final Scheduler MAIN = Schedulers.from(r -> new Handler(Looper.getMainLooper()).post(r));

    private AndroidSchedulers() {}

    public static Scheduler mainThread() {
        return MAIN;
    }
}
