/*
 * One-argument function that turns a value into a result of another type.
 */
package app.functional;

public interface ValueMapper<T, R> {
	R apply(T value);
}
