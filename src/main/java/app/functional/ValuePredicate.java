/*
 * One-argument test that answers true or false for a given value.
 */
package app.functional;

public interface ValuePredicate<T> {
    boolean test(T value);
}
