// Stand-in for a 3x3 transform matrix (renamed): its nine values, row by row.
package l5;

import java.util.Arrays;

public class g_2 {
    public final float[] i = new float[9];

    @Override
    public String toString() {
        return Arrays.toString(i);
    }
}
