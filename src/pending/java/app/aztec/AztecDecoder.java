/*
 * Reader for Aztec symbols that locates the symbol in the image's black matrix and tries an
 * unmirrored read, then a mirrored one. The decoded data becomes a zxing Result with points,
 * timestamp and metadata. The class keeps no fields, so reset has nothing to clear.
 */
package app.aztec;

import java.util.List;
import java.util.Map;

import aztecdecoder.Decoder;

import aztecdetector.Detector;

import zxing.BarcodeFormat;
import zxing.BinaryBitmap;
import zxing.DecodeHintType;
import zxing.FormatException;
import zxing.NotFoundException;
import zxing.Reader;
import zxing.Result;
import zxing.ResultMetadataType;
import zxing.ResultPoint;
import zxing.ResultPointCallback;

import zxingcommon.DecoderResult;

public final class AztecDecoder implements Reader {

    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints) throws NotFoundException, FormatException {
        Detector detector = new Detector(image.getBlackMatrix());
        ResultPoint[] points = null;
        int errorCount = 0;

        DecoderResult decoderResult = null;
        // At most one of in and fe is set, since a single try catches only one exception. Saving
        // it rather than throwing lets the mirrored read still run.
        NotFoundException in = null;
        FormatException fe = null;
        try {
            AztecDecodeParams params = detector.detect(false);
            points = params.points;
            errorCount = params.errorCount;
            decoderResult = new Decoder().decode(params);
        } catch (NotFoundException e) {
            in = e;
        } catch (FormatException e) {
            fe = e;
        }
        // Second attempt reads the symbol as mirrored; the first failure is reported if both fail
        if (decoderResult == null) {
            try {
                AztecDecodeParams params = detector.detect(true);
                points = params.points;
                errorCount = params.errorCount;
                decoderResult = new Decoder().decode(params);
            } catch (NotFoundException | FormatException e) {
                if (in != null) {
                    throw in;
                }
                if (fe != null) {
                    throw fe;
                }
                throw e;
            }
        }
        // A supplied result point callback is told about each detected point
        if (hints != null && hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK) != null) {
            ResultPointCallback rpcb = (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
            // points always comes from the attempt that decoded, because a failing second attempt
            // throws before reaching here.
            for (ResultPoint point : points) {
                rpcb.foundPossibleResultPoint(point);
            }
        }
        Result result = new Result(
            decoderResult.text,
            decoderResult.rawBytes,
            decoderResult.numBits,
            points,
            BarcodeFormat.AZTEC,
            System.currentTimeMillis()
        );
        List<byte[]> byteSegments = decoderResult.byteSegments;
        if (byteSegments != null) {
            result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = decoderResult.ecLevel;
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        // The reported count adds the detector's errors to the decoder's corrections. For example,
        // 2 corrections plus an errorCount of 1 gives 3.
        result.putMetadata(ResultMetadataType.ERRORS_CORRECTED, (decoderResult.errorsCorrected.intValue() + errorCount));
        // The identifier is ]z followed by the decoder's symbology modifier, so a modifier of 0
        // gives ]z0.
        result.putMetadata(ResultMetadataType.SYMBOLOGY_IDENTIFIER, "]z" + decoderResult.symbologyModifier);
        return result;
    }

    @Override
    public void reset() {
    }
}
