// Stand-in for Google Maps SDK internals (com.google.android.gms:play-services-maps): a shape delegate compared by identity on the map side.
package com.google.android.gms.internal.maps;

import android.os.IInterface;
import android.os.RemoteException;

public interface zzam extends IInterface {
    boolean zzB(zzam other) throws RemoteException;

    int zzi() throws RemoteException;
}
