// Stand-in for Play services availability (the Play services version the app is built against).
package availability;

public final class PlayServicesChecker {
    public static final int minimumVersion = 12451000;

    private PlayServicesChecker() {
    }
}
