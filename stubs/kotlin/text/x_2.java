// Stand-in for kotlin-stdlib's StringsKt under another shortened name (kotlin.text.x_2): B = take(n), the first n characters.
package kotlin.text;

public final class x_2 {
    private x_2() {}

    public static String B(int n, String value) {
        if (n < 0) throw new IllegalArgumentException("Requested character count " + n + " is less than zero.");
        return value.length() <= n ? value : value.substring(0, n);
    }
}
