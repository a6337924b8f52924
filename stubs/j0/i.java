// Stand-in for CameraX internals (renamed): a capture request of the image pipeline: its capture stages (a) and its take-picture request state (b).
package j0;

import java.util.ArrayList;
import java.util.List;

public class i {
    public List<Object> a = new ArrayList<>();
    public Object b;

    public i(List<Object> stages, Object request) {
        a = stages;
        b = request;
    }
}
