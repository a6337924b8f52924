// Stand-in for RxJava 2 internals (renamed): SingleDoOnSuccess; b is called with each value before it is passed on.
package pt;

import io.reactivex.functions.Consumer;

public class f_2 {
    public final Consumer<Object> b;

    public f_2(Consumer<Object> onSuccess) {
        b = onSuccess;
    }
}
