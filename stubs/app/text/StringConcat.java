// Stand-in for kotlin-stdlib's lowered string concatenation (Intrinsics.stringPlus) under a renamed name; concat and join
// are the two names the callers give it.
package app.text;

public final class StringConcat {
    public static String concat(String prefix, Object value) {
        return prefix + value;
    }

    public static String join(String prefix, Object value) {
        return prefix + value;
    }
}
