// Stand-in for GMS cloud messaging's compat messenger (renamed zzd): keeps the binder it wraps.
package com.google.android.gms.cloudmessaging

import android.os.IBinder

class zzd(@JvmField val a: IBinder)
