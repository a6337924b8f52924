// Stand-in for ZXing PDF417 (renamed): BoundingBox, the rows h..i a barcode column spans.
package jn;

public class b_2 {
    public int h;
    public int i;

    public b_2(int minY, int maxY) {
        h = minY;
        i = maxY;
    }

    public b_2(b_2 other) {
        h = other.h;
        i = other.i;
    }
}
