// Stand-in for Google Play services' LocationServices under its shortened name: the location API token, read so the class is loaded before a client is built.
package vh;

public final class i {
    public static final Object a = new Object();

    private i() {
    }
}
