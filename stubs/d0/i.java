// Stand-in for CameraX (renamed): SurfaceRequest.Result; a is the result code (3: the surface was already provided).
package d0;

public class i {
    public final int a;

    public i(int code) {
        a = code;
    }
}
