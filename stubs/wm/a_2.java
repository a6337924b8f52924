// Stand-in for ZXing core (com.google.zxing:core) under its shortened name: the barcode formats; hands on to com.google.zxing.BarcodeFormat.
package wm;

import com.google.zxing.BarcodeFormat;

public final class a_2 {
    public static final BarcodeFormat QR_CODE = BarcodeFormat.QR_CODE;
}
