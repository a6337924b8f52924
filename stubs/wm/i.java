// Stand-in for ZXing core (com.google.zxing:core) under its shortened name: the multi-format reader; hands on to com.google.zxing.MultiFormatReader.
package wm;

import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import java.util.Map;

public final class i {
    private final MultiFormatReader inner = new MultiFormatReader();

    /** The hints set last; null until c is called with hints. */
    public Map<DecodeHintType, ?> b;

    /** Sets the decode hints. */
    public void c(Map<DecodeHintType, ?> hints) {
        b = hints;
        inner.setHints(hints);
    }

    /** Decodes with the hints set before. */
    public Result b(c_2 bitmap) throws k_2 {
        try {
            return inner.decodeWithState(bitmap.inner);
        } catch (NotFoundException e) {
            throw new k_2(e);
        }
    }

    public void reset() {
        inner.reset();
    }
}
