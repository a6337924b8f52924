// Stand-in for kotlin-stdlib's StringsKt under a shortened name (kotlin.text.x_2): B(n, text) is text.take(n).
package kotlin.text;

public final class x_2 {
    private x_2() {}

    public static String B(int n, String text) {
        if (n < 0) throw new IllegalArgumentException("Requested character count " + n + " is less than zero.");
        return text.length() <= n ? text : text.substring(0, n);
    }
}
