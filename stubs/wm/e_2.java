// Stand-in for ZXing core (com.google.zxing:core) under its shortened name: the decode hint keys; hands on to com.google.zxing.DecodeHintType.
package wm;

import com.google.zxing.DecodeHintType;

public final class e_2 {
    public static final DecodeHintType POSSIBLE_FORMATS = DecodeHintType.POSSIBLE_FORMATS;
}
