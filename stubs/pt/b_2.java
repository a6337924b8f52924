// Stand-in for RxJava 2 (io.reactivex:rxjava) under its shortened name: the main-thread scheduler (RxAndroid's AndroidSchedulers): work is posted to the main looper.
package pt;

import android.os.Handler;
import android.os.Looper;
import io.reactivex.schedulers.Schedulers;

public final class b_2 {
    private static e_2 main;

    public static synchronized e_2 a() {
        if (main == null) {
            Handler handler = new Handler(Looper.getMainLooper());
            main = new e_2(Schedulers.from(handler::post));
        }
        return main;
    }
}
