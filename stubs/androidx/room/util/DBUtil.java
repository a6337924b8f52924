// Stand-in for AndroidX Room's DBUtil (androidx.room:room-runtime): runs a generated DAO block on the database's connection.
package androidx.room.util;

import androidx.room.RoomDatabase;
import androidx.room.q0_2;
import androidx.sqlite.db.framework.SupportConnection;

import kotlin.jvm.functions.Function1;

public final class DBUtil {
    private DBUtil() {
    }

    /** Runs [block] with a connection, inside a transaction when [inTransaction]; [isReadOnly] changes nothing here. */
    public static <R> R performBlocking(q0_2 db, boolean isReadOnly, boolean inTransaction, Function1<? super x8.a_2, ? extends R> block) {
        db.assertNotMainThread();
        SupportConnection connection = new SupportConnection(((RoomDatabase) db).getOpenHelper().getWritableDatabase());
        return inTransaction ? db.runInTransaction(() -> block.invoke(connection)) : block.invoke(connection);
    }
}
