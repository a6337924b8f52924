// Stand-in for AndroidX Room's Migration under another build's short name (the auto-migrations a generated database lists).
package v8;

public abstract class a_2 extends androidx.room.migration.Migration {
    public a_2(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }
}
