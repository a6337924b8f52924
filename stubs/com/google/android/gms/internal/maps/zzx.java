// Stand-in for Google Maps SDK internals (com.google.android.gms:play-services-maps): turns a binder into a indoor building delegate.
package com.google.android.gms.internal.maps;

import android.os.IBinder;
import android.os.IInterface;

public final class zzx {
    static final String DESCRIPTOR = "com.google.android.gms.maps.model.internal.IIndoorBuildingDelegate";

    private zzx() {
    }

    public static zzy zzb(IBinder binder) {
        if (binder == null) return null;
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof zzy) return (zzy) local;
        final class Proxy extends zza implements zzy {
            Proxy() {
                super(binder, DESCRIPTOR);
            }
        }
        return new Proxy();
    }
}
