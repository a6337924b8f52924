// Stand-in for ZXing core's ResultPoint under its shortened package (sm): hands on to com.google.zxing.ResultPoint; a is x.
package sm;

public class ResultPoint extends com.google.zxing.ResultPoint {
    public final float a;

    public ResultPoint(float x, float y) {
        super(x, y);
        this.a = x;
    }
}
