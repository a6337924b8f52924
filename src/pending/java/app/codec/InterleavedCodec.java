/*
 * Collects codewords from a byte range, lets a decoder built from ym.a_2.o work on them, and
 * copies the data positions back into the array, returning the decoder's result.
 */
package app.codec;

import sm.d_2;

import ym.c_2;
import ym.e_2;

public final class InterleavedCodec {
    public final c_2 decoder = new c_2(ym.a_2.o);

    public final int decodeInterleaved(byte[] bytes, int offset, int dataCount, int ecCount, int mode) throws d_2 {
        int total = dataCount + ecCount;
        // Mode 0 uses every codeword, otherwise only every second one starting at mode - 1.
        int step = mode == 0 ? 1 : 2;
        // For example, dataCount 4, ecCount 6 and mode 2 give a total of 10 and a step of 2: bytes
        // 1, 3, 5, 7 and 9 fill codewords 0 to 4, the decoder gets 3, and only positions 1 and 3
        // are written back.
        int[] codewords = new int[total / step];
        for (int i = 0; i < total; i++) {
            if (mode == 0 || i % 2 == mode - 1) {
                codewords[i / step] = bytes[i + offset] & 255;
            }
        }
        try {
            int decode = this.decoder.a(ecCount / step, codewords);
            for (int i = 0; i < dataCount; i++) {
                if (mode == 0 || i % 2 == mode - 1) {
                    bytes[i + offset] = (byte) codewords[i / step];
                }
            }
            return decode;
        } catch (e_2 e) {
            throw d_2.d();
        }
    }
}
