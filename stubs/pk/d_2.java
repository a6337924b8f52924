// Stand-in for Firebase Crashlytics internals (renamed): the app settings fetched for crash reporting.
package pk;

public class d_2 {
}
