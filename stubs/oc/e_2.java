// Stand-in for Amplitude Analytics (com.amplitude:analytics-android, minified names): a user id with its device id.
package oc;

public final class e_2 {
    public final String a;
    public final String b;

    public e_2(String userId, String deviceId) {
        this.a = userId;
        this.b = deviceId;
    }
}
