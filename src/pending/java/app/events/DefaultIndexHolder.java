/*
 * IndexHolder subclass exposing a constant default index of zero.
 */
package app.events;

public final class DefaultIndexHolder extends IndexHolder {
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }
}
