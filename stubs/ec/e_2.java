// Stand-in for the Amplitude analytics SDK (com.amplitude) under its shortened name: an identity set before the identity store exists.
package ec;

public final class e_2 {
    public final String a;

    public e_2(String userId) {
        a = userId;
    }
}
