// Stand-in for CameraX internals (renamed): a take-picture request: its id and the tag its images carry (key h, values i).
package j0;

import java.util.ArrayList;
import java.util.List;

public class x_2 {
    public int a;
    public String h;
    public List<Object> i = new ArrayList<>();

    public x_2(int id, String tagKey, List<Object> tagValues) {
        a = id;
        h = tagKey;
        i = tagValues;
    }
}
