// Stand-in for Google Maps SDK internals (com.google.android.gms:play-services-maps): turns a binder into a marker delegate.
package com.google.android.gms.internal.maps;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class zzag extends zzb implements zzah {
    static final String DESCRIPTOR = "com.google.android.gms.maps.model.internal.IMarkerDelegate";

    protected zzag() {
        super(DESCRIPTOR);
    }

    public static zzah zzb(IBinder binder) {
        if (binder == null) return null;
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof zzah) return (zzah) local;
        return new Proxy(binder);
    }

    /**
     * Only the icon call is proxied here; the real marker delegate also has position, title,
     * visibility and more.
     */
    static final class Proxy extends zza implements zzah {
        Proxy(IBinder binder) {
            super(binder, DESCRIPTOR);
        }

        @Override
        public void zzt(IInterface icon) throws RemoteException {
            Parcel data = zza();
            zzc.zzg(data, icon);
            zzc(18, data);
        }
    }
}
