// Stand-in for CameraX (renamed): CameraCaptureResultImageInfo, an image's info read from its capture result.
package p0;

public class c_2 {
    private final y0.h_2 result;

    public c_2(y0.h_2 result) {
        this.result = result;
    }

    public k0.o3_2 getTagBundle() {
        return result.getTagBundle();
    }

    public long getTimestamp() {
        return result.getTimestamp();
    }
}
