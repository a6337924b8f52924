// Stand-in for a byte source (renamed): reads into a buffer and is closed after use.
package jk;

import java.io.IOException;

public interface i extends java.io.Closeable {
    int read(byte[] buffer, int offset, int length) throws IOException;
}
