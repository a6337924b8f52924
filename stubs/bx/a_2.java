// Stand-in for one of Timber's own classes under its shortened name; its name is read when the calling frame is looked up.
package bx;

public final class a_2 {
    private a_2() {
    }
}
