// Stand-in for CameraX internals (renamed): the image pipeline: its take-picture manager (b) and callbacks (c).
package j0;

public class g0_2 {
    public Object b;
    public p_2 c = new p_2();

    public g0_2(Object manager) {
        b = manager;
    }
}
