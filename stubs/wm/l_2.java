// Stand-in for ZXing core (com.google.zxing:core) under its shortened name: a YUV frame as luminance; hands on to com.google.zxing.PlanarYUVLuminanceSource.
package wm;

import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;

public final class l_2 extends LuminanceSource {
    private final PlanarYUVLuminanceSource inner;

    public l_2(byte[] yuvData, int dataWidth, int dataHeight, int left, int top, int width, int height, boolean reverseHorizontal) {
        super(width, height);
        inner = new PlanarYUVLuminanceSource(yuvData, dataWidth, dataHeight, left, top, width, height, reverseHorizontal);
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        return inner.getRow(y, row);
    }

    @Override
    public byte[] getMatrix() {
        return inner.getMatrix();
    }
}
