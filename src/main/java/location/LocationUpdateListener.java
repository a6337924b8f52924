package location;

import android.location.Location;

/**
 * Told the device's current location (the AR layout places members relative to it).
 */
public interface LocationUpdateListener {
    void setLocation(Location location);
}
