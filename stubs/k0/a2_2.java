// Stand-in for CameraX (renamed): ImageReaderProxy, a source of images (b() latest, j() next) with its surface and size.
package k0;

import android.view.Surface;
import java.util.concurrent.Executor;

public interface a2_2 {
    d0.m1_2 b();

    d0.m1_2 j();

    void g(z1_2 listener, Executor executor);

    /** The image format. */
    int c();

    void close();

    int getHeight();

    int getWidth();

    /** The most images held at once. */
    int f();

    Surface getSurface();

    /** Drops the image-available listener. */
    void e();
}
