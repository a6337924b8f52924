// Stand-in for Firebase core's FirebaseApp (minified tj.i): the default app and its options (c; c.f is the storage bucket, unset here).
package tj;

public final class i {
    private static final i DEFAULT = new i();
    public final Options c = new Options();
    private boolean deleted;

    public static i e() {
        return DEFAULT;
    }

    /** Throws once the app is deleted. */
    public void b() {
        if (deleted) throw new IllegalStateException("FirebaseApp was deleted");
    }

    public static final class Options {
        public String f;
    }
}
