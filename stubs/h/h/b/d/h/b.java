// Stand-in for Google Play services location internals (renamed): the location callback, fed by the fused client.
package h.h.b.d.h;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

public abstract class b extends LocationCallback {
    public void a(LocationResult locationResult) {
    }

    @Override
    public void onLocationResult(LocationResult result) {
        a(result);
    }
}
