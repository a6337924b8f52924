/*
 * Builds string keys by joining a fixed prefix, an underscore and a validated value.
 */
package app.routing;

import kotlin.jvm.internal.Intrinsics;

public final class PrefixedKey implements KeyHolder {

    public final String prefix;

    public PrefixedKey(String prefix) {

        // The underscore is added once here, so the prefix "user" gives keys like "user_42".
        this.prefix = Intrinsics.stringPlus(prefix, "_");
    }

    // Keys may only contain letters and digits.
    public final String buildKey(Object object) {
        String s = object.toString();
        if (s == null || s.length() == 0) {
            throw new IllegalArgumentException(Intrinsics.stringPlus("Invalid key: ", s));
        }
        int n = s.length();
        // Steps by code point, so a letter outside the basic plane counts as one character. An
        // empty string, or one with a dash such as "a-b", throws.
        for (int i = 0; i < n; i += Character.charCount(Character.codePointAt(s, i))) {
            int c = Character.codePointAt(s, i);
            if (Character.isLetterOrDigit(c))
                continue;
            throw new IllegalArgumentException(Intrinsics.stringPlus("Invalid key: ", s));
        }

        // Appends the original object, whose string form is the s that was checked.
        return prefix + object;
    }
}
