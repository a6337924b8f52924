/*
 * Two-argument function that combines a pair of values into one result.
 */
package app.functional;

public interface PairMapper<T, U, R> {
	R apply(T t, U u);
}
