// Stand-in for CameraX (renamed): ImageProxy, an image with its size and info (f0()).
package d0;

public interface m1_2 extends AutoCloseable {
    int getWidth();

    int getHeight();

    p0.c_2 f0();

    @Override
    void close();
}
