// Stand-in for AndroidX Room's InvalidationTracker (androidx.room:room-runtime): names the tables a database tracks; nothing observes them here.
package androidx.room;

import java.util.Map;
import java.util.Set;

public class InvalidationTracker {
    public InvalidationTracker(RoomDatabase database, Map<String, String> shadowTablesMap, Map<String, Set<String>> viewTables, String... tableNames) {
    }
}
