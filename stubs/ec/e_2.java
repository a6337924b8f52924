// Stand-in for Amplitude Analytics (com.amplitude:analytics-android, minified names): a pending user id.
package ec;

public final class e_2 {
    public final String a;

    public e_2(String userId) { this.a = userId; }
}
