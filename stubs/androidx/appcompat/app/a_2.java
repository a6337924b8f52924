// Stand-in for AndroidX AppCompat (androidx.appcompat:appcompat): the action bar's list navigation listener (short name).
package androidx.appcompat.app;

public interface a_2 {
    default boolean onNavigationItemSelected(int itemPosition, long itemId) {
        return false;
    }
}
