// Stand-in for ZXing core's BitMatrix under its shortened package (wm): hands on to com.google.zxing.common.BitMatrix; b(x, y) is get.
package wm;

public final class BitMatrix {
    public final com.google.zxing.common.BitMatrix matrix;

    public BitMatrix(com.google.zxing.common.BitMatrix matrix) {
        this.matrix = matrix;
    }

    public boolean b(int x, int y) {
        return matrix.get(x, y);
    }
}
