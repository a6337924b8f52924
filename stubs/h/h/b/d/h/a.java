// Stand-in for Google Play services location internals (renamed): the fused location client as an API client.
package h.h.b.d.h;

import android.content.Context;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

public class a extends h.h.b.d.d.i.c {
    public final FusedLocationProviderClient provider;

    public a(Context context) {
        super(context);
        this.provider = LocationServices.getFusedLocationProviderClient(context);
    }
}
