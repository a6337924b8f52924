// Stand-in for RxAndroid 3 (io.reactivex.rxjava3:rxandroid, an AAR): the main-thread scheduler posts to the main Looper.
package io.reactivex.rxjava3.android.schedulers;

import android.os.Handler;
import android.os.Looper;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class AndroidSchedulers {
    private static final Scheduler MAIN = Schedulers.from(r -> new Handler(Looper.getMainLooper()).post(r));

    private AndroidSchedulers() {}

    public static Scheduler mainThread() {
        return MAIN;
    }
}
