// Stand-in for AndroidX Concurrent Futures (androidx.concurrent:concurrent-futures) under its shortened name: CallbackToFutureAdapter.Resolver.
package m5;

public interface i {
    /** Hands the completer to the callback; the returned value only labels the future. */
    Object attachCompleter(h_2 completer) throws Exception;
}
