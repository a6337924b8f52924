// Stand-in for Google Maps SDK internals (com.google.android.gms:play-services-maps): the marker delegate interface.
package com.google.android.gms.internal.maps;

import android.os.IInterface;
import android.os.RemoteException;

public interface zzah extends IInterface {
    /** Sets the marker's icon (an object wrapper around the image). */
    void zzt(IInterface icon) throws RemoteException;
}
