// Stand-in for OkHttp's HTTP/2 reader task body (okhttp3.internal.http2, shortened): hands a new peer stream to the connection's listener.
package okhttp3.internal.http2;

import java.io.IOException;

public final class ReaderRunnables {
    private ReaderRunnables() {}

    /** Tells the connection's listener about a stream the peer opened; a failing listener closes the stream. */
    public static Object c(Http2Connection connection, Http2Stream stream) {
        try {
            connection.getListener$okhttp().onStream(stream);
        } catch (IOException e) {
            try {
                stream.close(ErrorCode.PROTOCOL_ERROR, e);
            } catch (IOException ignored) {
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
