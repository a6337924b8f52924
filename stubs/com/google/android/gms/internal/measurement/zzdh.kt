// Stand-in for GMS measurement's event interceptor proxy (renamed zzdh): zza hands one event to the interceptor.
package com.google.android.gms.internal.measurement

import android.os.Bundle
import android.os.RemoteException

fun interface zzdh {
    @Throws(RemoteException::class)
    fun zza(origin: String, name: String, params: Bundle, timestamp: Long)
}
