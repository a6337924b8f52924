// Stand-in for CameraX internals (renamed): the capture pipeline's callbacks; e.l receives each capture failure.
package j0;

import java.util.function.Consumer;

public class p_2 {
    public final Edge e = new Edge();

    /** The edge the pipeline reports through. */
    public static class Edge {
        public Consumer<f_2> l = error -> { };
    }
}
