// Stand-in for Firebase Crashlytics internals (renamed): CrashlyticsCore; e is its report controller.
package app.locking;

public class m_2 {
    public final r_2 e = new r_2();
}
