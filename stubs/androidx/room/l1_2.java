// Stand-in for a Room runtime short name: something released with a() after a command has run.
package androidx.room;

public interface l1_2 {
    void a();
}
