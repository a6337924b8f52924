// Stand-in for GMS measurement's trigger registration (renamed zzmu): the trigger's URI and when it was made.
package com.google.android.gms.measurement.internal

class zzmu(@JvmField val a: String, @JvmField val b: Long)
