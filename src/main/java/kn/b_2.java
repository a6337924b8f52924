// Stand-in for ZXing PDF417 internals (renamed): ModulusGF, arithmetic modulo a prime with exp/log tables; c is its zero polynomial (an app.locking.TaggedHolder of kind 11).
package kn;

import app.locking.TaggedHolder;

public final class b_2 {
    /** The PDF417 field: modulo 929 with generator 3. */
    public static final b_2 PDF417 = new b_2(929, 3);

    public final TaggedHolder c;
    private final int[] expTable;
    private final int[] logTable;
    private final int modulus;

    public b_2(int modulus, int generator) {
        this.modulus = modulus;
        expTable = new int[modulus];
        logTable = new int[modulus];
        int x = 1;
        for (int i = 0; i < modulus; i++) {
            expTable[i] = x;
            x = (x * generator) % modulus;
        }
        for (int i = 0; i < modulus - 1; i++) {
            logTable[expTable[i]] = i;
        }
        c = new TaggedHolder(this, new int[]{0});
    }

    /** The sum of a and b. */
    public int a(int a, int b) {
        return (a + b) % modulus;
    }

    /** The product of a and b. */
    public int c(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        return expTable[(logTable[a] + logTable[b]) % (modulus - 1)];
    }
}
