// Stand-in for the protobuf-lite CodedOutputStream (as shaded in AndroidX DataStore Preferences) under its short name:
// writes tags and length-delimited bytes in the protobuf wire format; a holds the writer that wraps it.
package androidx.datastore.preferences.protobuf;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

public class r_2 {
    private final OutputStream out;
    /** The field writer wrapping this stream. */
    public Object a;

    public r_2(OutputStream out) {
        this.out = out;
    }

    private void varint(int value) throws IOException {
        while ((value & ~0x7F) != 0) {
            out.write((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write(value);
    }

    /** writeTag(fieldNumber, wireType). */
    public final void E(int field, int wireType) {
        try {
            varint((field << 3) | wireType);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** writeBytes(fieldNumber, value): a length-delimited field. */
    public final void q(int field, j_2 value) {
        E(field, 2);
        try {
            varint(value.bytes.length);
            out.write(value.bytes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
