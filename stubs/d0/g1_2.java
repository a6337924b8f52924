// Stand-in for CameraX (renamed): ImageCaptureException, a capture failure with its error code.
package d0;

public class g1_2 extends Exception {
    public final int a;

    public g1_2(int code, String message, Throwable cause) {
        super(message, cause);
        a = code;
    }
}
