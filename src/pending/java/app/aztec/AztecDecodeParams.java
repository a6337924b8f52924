/*
 * Detector output for one Aztec symbol: the bit matrix and points held by DetectorResult, plus a
 * mirrored flag, width, height and the number of errors found during detection. The five-argument
 * constructor sets that error count to 0.
 */
package app.aztec;

import zxing.ResultPoint;

import zxingcommon.BitMatrix;
import zxingcommon.DetectorResult;

public final class AztecDecodeParams extends DetectorResult {
    public final boolean mirrored;
    public final int width;
    public final int height;
    public final int errorCount;

    public AztecDecodeParams(BitMatrix bits, ResultPoint[] points,
                             boolean compact, int width, int height) {
        this(bits, points, compact, width, height, 0);
    }

    public AztecDecodeParams(BitMatrix bits, ResultPoint[] points,
                             boolean mirrored, int width, int height, int errorCount) {
        super(bits, points);
        this.mirrored = mirrored;
        this.width = width;
        this.height = height;
        this.errorCount = errorCount;
    }
}
