// Stand-in for ZXing core (com.google.zxing:core) under its shortened name: the QR code writer; hands on to com.google.zxing.qrcode.QRCodeWriter.
package qn;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.util.Map;

public final class b_2 {
    /** Encodes the contents into a width by height matrix. */
    public BitMatrix a(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) throws wm.t_2 {
        try {
            return new QRCodeWriter().encode(contents, format, width, height, hints);
        } catch (WriterException e) {
            throw new wm.t_2(e);
        }
    }
}
