// Stand-in for the Amplitude analytics SDK (com.amplitude) under its shortened name: an identity: user id (a) and device id (b).
package oc;

public final class e_2 {
    public final String a;
    public final String b;

    public e_2(String userId, String deviceId) {
        a = userId;
        b = deviceId;
    }
}
