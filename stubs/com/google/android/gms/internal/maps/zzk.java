// Stand-in for Google Maps SDK internals (com.google.android.gms:play-services-maps): turns a binder into a circle delegate.
package com.google.android.gms.internal.maps;

import android.os.IBinder;
import android.os.IInterface;

public final class zzk {
    static final String DESCRIPTOR = "com.google.android.gms.maps.model.internal.ICircleDelegate";

    private zzk() {
    }

    public static zzl zzb(IBinder binder) {
        if (binder == null) return null;
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof zzl) return (zzl) local;
        final class Proxy extends zza implements zzl {
            Proxy() {
                super(binder, DESCRIPTOR);
            }
        }
        return new Proxy();
    }
}
