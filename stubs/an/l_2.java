// Stand-in for ZXing core (com.google.zxing:core) under its shortened name: the hybrid binarizer; hands on to com.google.zxing.common.HybridBinarizer.
package an;

import com.google.zxing.Binarizer;
import com.google.zxing.LuminanceSource;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;

public final class l_2 extends Binarizer {
    private final HybridBinarizer inner;

    public l_2(LuminanceSource source) {
        super(source);
        inner = new HybridBinarizer(source);
    }

    @Override
    public BitArray getBlackRow(int y, BitArray row) throws NotFoundException {
        return inner.getBlackRow(y, row);
    }

    @Override
    public BitMatrix getBlackMatrix() throws NotFoundException {
        return inner.getBlackMatrix();
    }

    @Override
    public Binarizer createBinarizer(LuminanceSource source) {
        return new l_2(source);
    }
}
