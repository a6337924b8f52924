// Stand-in for CameraX internals (renamed): a capture failure of one request, as the pipeline reports it.
package j0;

import d0.g1_2;

public class f_2 {
    public final int a;
    public final g1_2 b;

    public f_2(int requestId, g1_2 error) {
        a = requestId;
        b = error;
    }
}
