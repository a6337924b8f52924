// Stand-in for RxJava 2 (io.reactivex:rxjava) under its shortened name: its helper functions (Functions, ObjectHelper).
package ut;

import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.plugins.RxJavaPlugins;

public final class f_2 {
    /** A Runnable that does nothing. */
    public static final Runnable b = () -> { };

    /** The error consumer used when no error handler was given: the error goes to RxJavaPlugins. */
    public static final st.g_2 e = t -> RxJavaPlugins.onError(new OnErrorNotImplementedException((Throwable) t));

    public static final Consumer<Object> EMPTY_CONSUMER = Functions.emptyConsumer();
    public static final Action EMPTY_ACTION = Functions.EMPTY_ACTION;
    /** The action that does nothing (EMPTY_ACTION). */
    public static final Action c = EMPTY_ACTION;
    /** The consumer that does nothing (EMPTY_CONSUMER). */
    public static final Consumer<Object> d = EMPTY_CONSUMER;

    /** Returns the value, or throws NullPointerException with the message when it is null. */
    public static <T> T b(T value, String message) {
        if (value == null) throw new NullPointerException(message);
        return value;
    }

    public static <T> T requireNonNull(T value, String message) {
        return b(value, message);
    }
}
