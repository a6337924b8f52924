/*
 * Single-value callback usable as an RxJava Consumer whose accept declares no checked exception.
 */
package app.functional;

public interface ValueConsumer<T> extends io.reactivex.functions.Consumer<T> {
	void accept(T value);
}
