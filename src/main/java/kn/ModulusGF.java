// Stand-in for ZXing PDF417 internals: ModulusGF, arithmetic modulo a prime with exp/log tables; zero is its zero polynomial (an app.locking.TaggedHolder of kind 11).
package kn;

import app.locking.TaggedHolder;

public final class ModulusGF {
    /** The PDF417 field: modulo 929 with generator 3. */
    public static final ModulusGF PDF417 = new ModulusGF(929, 3);

    public final TaggedHolder zero;
    private final int[] expTable;
    private final int[] logTable;
    private final int modulus;

    public ModulusGF(int modulus, int generator) {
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
        zero = new TaggedHolder(this, new int[]{0});
    }

    /** The sum of a and b. */
    public int add(int a, int b) {
        return (a + b) % modulus;
    }

    /** The product of a and b. */
    public int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        return expTable[(logTable[a] + logTable[b]) % (modulus - 1)];
    }
}
