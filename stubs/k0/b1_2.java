// Stand-in for CameraX (renamed): CaptureStage; b() is its id.
package k0;

public interface b1_2 {
    int b();
}
