/*
 * Describes one segment of encoded text by mode, start, length and charset index, reading the text
 * and encoder set from the TextSource inside the given node. byteLength measures the segment in
 * bytes, and toString gives a readable label for it.
 */
package app.encode;

import app.camera.TransportRequest;
import app.charset.EncoderSet;
import app.qr.EncodingMode;
import app.sidesheet.util.TextSource;

public final class SegmentInfo {

    public final int charsetIndex;
    public final int length;
    public final EncodingMode mode;
    public final TransportRequest node;
    public final int start;

    public SegmentInfo(TransportRequest transportRequest, EncodingMode mode, int start, int charsetIndex, int length) {
        this.node = transportRequest;
        this.mode = mode;
        this.start = start;
        this.charsetIndex = charsetIndex;
        this.length = length;
    }

    /**
     * Only BYTE segments are measured through their charset; every other mode returns the
     * character length unchanged.
     */
    public final int byteLength() {

        if (this.mode == EncodingMode.BYTE) {
            TextSource textSource = (TextSource) this.node.source;
            EncoderSet encoderSet = (EncoderSet) textSource.encoderSet;
            String text = (String) textSource.text;
            return text.substring(this.start, this.start + this.length).getBytes(encoderSet.encoders[this.charsetIndex].charset()).length;
        }
        return this.length;
    }

    public final String toString() {

        TextSource textSource = (TextSource) this.node.source;
        StringBuilder append = new StringBuilder().append(this.mode).append('(');
        // ECI segments show the charset's display name instead of text.
        if (this.mode == EncodingMode.ECI) {
            append.append(((EncoderSet) textSource.encoderSet).encoders[this.charsetIndex].charset().displayName());
        } else {
            String substring = ((String) textSource.text).substring(this.start, this.start + this.length);
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < substring.length(); i++) {
                // Characters outside the printable range from space to tilde become dots, so the
                // text A, newline, B shows as A.B.
                if (substring.charAt(i) < ' ' || substring.charAt(i) > '~') {
                    stringBuilder.append('.');
                } else {
                    stringBuilder.append(substring.charAt(i));
                }
            }
            substring = stringBuilder.toString();
            append.append(substring);
        }
        return append.append(')').toString();
    }
}
