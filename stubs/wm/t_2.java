// Stand-in for ZXing core (com.google.zxing:core) under its shortened name: the exception an encoder throws; wraps com.google.zxing.WriterException.
package wm;

public class t_2 extends Exception {
    public t_2(Throwable cause) {
        super(cause);
    }
}
