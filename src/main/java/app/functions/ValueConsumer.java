package app.functions;

/**
 * Takes one value and returns nothing; it is an Rx consumer, so a handler can subscribe to a
 * Single or Observable directly.
 */
public interface ValueConsumer<T> extends io.reactivex.functions.Consumer<T> {
}
