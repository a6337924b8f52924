/*
 * Two-argument callback that consumes a pair of values and returns nothing.
 */
package app.functional;

public interface PairConsumer<T, U> {
	void accept(T t, U u);
}
