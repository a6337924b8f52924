// Stand-in for AndroidX Room's RoomSQLiteQuery as another build shortens it (e1_2): k() releases it.
package androidx.room;

public class e1_2 extends RoomSQLiteQuery {
    protected e1_2(String sql, int argCount) {
        super(sql, argCount);
    }

    public void k() {
        release();
    }
}
