// Stand-in for an AppCompat holder under its short name that a command runs under and that is released with a() afterwards.
package androidx.appcompat.app;

public abstract class o_2 {
    /** Releases what was held while the command ran. */
    public abstract void a();
}
