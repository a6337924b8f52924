// Stand-in for Google Maps SDK internals (com.google.android.gms:play-services-maps): the tile provider interface.
package com.google.android.gms.internal.maps;

import android.os.IInterface;

public interface zzax extends IInterface {
}
