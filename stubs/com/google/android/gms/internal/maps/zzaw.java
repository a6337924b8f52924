// Stand-in for Google Maps SDK internals (com.google.android.gms:play-services-maps): turns a binder into a tile provider.
package com.google.android.gms.internal.maps;

import android.os.IBinder;
import android.os.IInterface;

public final class zzaw {
    static final String DESCRIPTOR = "com.google.android.gms.maps.model.internal.ITileProviderDelegate";

    private zzaw() {
    }

    public static zzax zzc(IBinder binder) {
        if (binder == null) return null;
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof zzax) return (zzax) local;
        // This proxy has no calls, unlike the real tile provider's getTile.
        final class Proxy extends zza implements zzax {
            Proxy() {
                super(binder, DESCRIPTOR);
            }
        }
        return new Proxy();
    }
}
