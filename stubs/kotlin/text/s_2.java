// Stand-in for kotlin-stdlib's StringsKt under its shortened name: m = equals (optionally ignoring case), t = startsWith.
package kotlin.text;

public final class s_2 {
    private s_2() {}

    public static boolean m(String a, String b, boolean ignoreCase) {
        if (a == null) return b == null;
        return ignoreCase ? a.equalsIgnoreCase(b) : a.equals(b);
    }

    public static boolean t(String value, String prefix, boolean ignoreCase) {
        return value.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }
}
