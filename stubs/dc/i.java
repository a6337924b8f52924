// Stand-in for Amplitude's write-queue message (minified name, dc): its type and event.
package dc;

public final class i {
    public final j_2 type;
    public final Object event;

    public i(j_2 type, Object event) {
        this.type = type;
        this.event = event;
    }
}
