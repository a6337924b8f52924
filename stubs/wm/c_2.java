// Stand-in for ZXing core (com.google.zxing:core) under its shortened name: a binary bitmap; hands on to com.google.zxing.BinaryBitmap.
package wm;

import com.google.zxing.Binarizer;
import com.google.zxing.BinaryBitmap;

public final class c_2 {
    final BinaryBitmap inner;

    public c_2(Binarizer binarizer) {
        inner = new BinaryBitmap(binarizer);
    }
}
