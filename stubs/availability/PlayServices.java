// Stand-in for Play services availability (GoogleApiAvailabilityLight, under the package name the code uses): the
// Play services stand-ins are present, so every check answers SUCCESS (0).
package availability;

import android.content.Context;

public class PlayServices {
    public static final PlayServices instance = new PlayServices();

    public int checkAvailability(Context context, int minimumVersion) {
        return 0;
    }
}
