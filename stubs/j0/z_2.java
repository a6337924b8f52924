// Stand-in for CameraX internals (renamed): the state of a take-picture request; g tells it was aborted.
package j0;

public class z_2 {
    public boolean g;
}
