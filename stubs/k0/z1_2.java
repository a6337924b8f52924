// Stand-in for CameraX (renamed): ImageReaderProxy.OnImageAvailableListener.
package k0;

public interface z1_2 {
    void a(a2_2 reader);
}
