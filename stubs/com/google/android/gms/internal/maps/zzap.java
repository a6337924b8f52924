// Stand-in for Google Maps SDK internals (com.google.android.gms:play-services-maps): an overlay delegate compared by identity on the map side.
package com.google.android.gms.internal.maps;

import android.os.IInterface;
import android.os.RemoteException;

public interface zzap extends IInterface {
    boolean zzD(zzap other) throws RemoteException;

    int zzh() throws RemoteException;
}
