// Stand-in for RxJava 2 (io.reactivex:rxjava) internals under a shortened name: ExceptionHelper; d is wrapOrThrow.
package ut;

public final class i {
    private i() {}

    /** An Error is thrown, a RuntimeException returned as it is, anything else returned wrapped in a RuntimeException. */
    public static RuntimeException d(Throwable error) {
        if (error instanceof Error) throw (Error) error;
        if (error instanceof RuntimeException) return (RuntimeException) error;
        return new RuntimeException(error);
    }
}
