// Stand-in for ZXing core (com.google.zxing:core) under its shortened name: the exception thrown when no barcode is found (com.google.zxing.NotFoundException).
package wm;

public class k_2 extends Exception {
    public k_2(Throwable cause) {
        super(cause);
    }
}
