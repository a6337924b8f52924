// Stand-in for CameraX internals (renamed): the surface texture listener of the TextureView preview (a).
package j1;

public class b0_2 {
    public final c0_2 a;

    public b0_2(c0_2 view) {
        a = view;
    }
}
