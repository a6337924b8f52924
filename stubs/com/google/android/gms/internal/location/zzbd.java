// Stand-in for Google Play services location internals: a location request with the options it is sent with.
package com.google.android.gms.internal.location;

import com.google.android.gms.location.LocationRequest;
import java.util.Collections;
import java.util.List;

/**
 * Keeps a location request, clients, tag, three flags and module id; n is empty.
 */
public final class zzbd {
    public static final List<Object> n = Collections.emptyList();

    public final LocationRequest a;
    public final List<Object> b;
    public final String c;
    public final boolean d;
    public final boolean e;
    public final boolean f;
    public final String g;

    public zzbd(LocationRequest request, List<Object> clients, String tag, boolean hideFromAppOps, boolean forceCoarse, boolean exemptFromThrottle, String moduleId) {
        this.a = request;
        this.b = clients;
        this.c = tag;
        this.d = hideFromAppOps;
        this.e = forceCoarse;
        this.f = exemptFromThrottle;
        this.g = moduleId;
    }
}
