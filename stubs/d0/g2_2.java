// Stand-in for CameraX (renamed): SettableImageProxy, an image proxy with its own size and image info.
package d0;

import android.util.Size;

public class g2_2 implements m1_2 {
    private final m1_2 image;
    private final Size size;
    private final p0.c_2 info;

    public g2_2(m1_2 image, Size size, p0.c_2 info) {
        this.image = image;
        this.size = size;
        this.info = info;
    }

    @Override
    public int getWidth() {
        return size.getWidth();
    }

    @Override
    public int getHeight() {
        return size.getHeight();
    }

    @Override
    public p0.c_2 f0() {
        return info;
    }

    @Override
    public void close() {
        image.close();
    }
}
