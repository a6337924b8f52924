/*
 * Computes the running bit cost of one segment in a chain of encoding choices, where each node
 * links to the one before it. The cost is the previous node's total, plus a header when the mode
 * or charset changes, plus data bits chosen by the mode, so the last node of a chain holds the
 * cost of the whole chain.
 */
package app.encode;

import app.charset.EncoderSet;
import app.qr.EncodingMode;
import app.qr.SymbolVersion;
import app.sidesheet.util.TextSource;

public final class EncodingNode {

    public final int bitCost;
    public final int charCount;
    public final int length;
    public final EncodingMode mode;
    public final EncodingNode previous;
    public final int start;

    public EncodingNode(TextSource textSource, EncodingMode mode, int start, int charsetIndex, int length, EncodingNode previous, SymbolVersion version) {
        int bitCost;
        this.mode = mode;
        this.start = start;
        // Only BYTE nodes and the first node take the given charset index; other modes carry the
        // previous node's value forward.
        this.charCount = mode != EncodingMode.BYTE && previous != null ? previous.charCount : charsetIndex;
        this.length = length;
        this.previous = previous;
        boolean charsetChanged = false;
        if (previous != null) {
            bitCost = previous.bitCost;
        } else {
            bitCost = 0;
        }
        // A first BYTE node counts as a charset change when its index is not 0, as does any node
        // whose value differs from its predecessor's.
        if ((mode == EncodingMode.BYTE && previous == null && this.charCount != 0) || (previous != null && this.charCount != previous.charCount)) {
            charsetChanged = true;
        }
        // Adds 4 plus the mode's characterCountBits for this version whenever a new segment header
        // is needed.
        if (previous == null || mode != previous.mode || charsetChanged) {
            bitCost += mode.characterCountBits(version) + 4;
        }
        // data bits of the segment, chosen by the mode's ordinal
        switch (mode.ordinal()) {
            // For example, with a previous total of 20 and no header, length 3 adds 10 for a total
            // of 30, length 2 adds 7 and length 1 adds 4.
            case 1:
                if (length != 1) {
                    if (length == 2) {
                        bitCost += 7;
                        break;
                    }
                    bitCost += 10;
                    break;
                }
                bitCost += 4;
                break;
            case 2:
                if (length != 1) {
                    bitCost += 11;
                    break;
                }
                bitCost += 6;
                break;
            case 4:
                // Counts 8 bits per byte of the substring encoded in the selected charset, so a
                // character that encodes to two bytes costs 16.
                bitCost += ((String) textSource.text).substring(start, start + length).getBytes(((EncoderSet) textSource.encoderSet).encoders[charsetIndex].charset()).length * 8;
                if (charsetChanged) {
                    bitCost += 12;
                    break;
                }
                break;
            case 6:
                bitCost += 13;
                break;
            default:
                break;
        }
        this.bitCost = bitCost;
    }
}
