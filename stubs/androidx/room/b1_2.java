// Stand-in for AndroidX Room's RoomOpenDelegate with its short-named schema steps, called on a connection.
package androidx.room;

public abstract class b1_2 extends RoomOpenDelegate {
    public b1_2(int version, String identityHash, String legacyIdentityHash) {
        super(version, identityHash, legacyIdentityHash);
    }

    /** createAllTables. */
    public abstract void a(x8.a_2 connection);

    /** dropAllTables. */
    public abstract void b(x8.a_2 connection);

    /** onCreate. */
    public abstract void c(x8.a_2 connection);

    /** onOpen. */
    public abstract void d(x8.a_2 connection);

    /** onPostMigrate. */
    public abstract void e(x8.a_2 connection);

    /** onPreMigrate. */
    public abstract void f(x8.a_2 connection);

    /** onValidateSchema. */
    public abstract a_2 g(x8.a_2 connection);

    public static class a_2 {
        public final boolean a;
        public final String b;

        public a_2(boolean isValid, String expectedFoundMsg) {
            a = isValid;
            b = expectedFoundMsg;
        }
    }
}
