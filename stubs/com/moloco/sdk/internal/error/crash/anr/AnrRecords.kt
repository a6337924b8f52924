// Stand-in for the Moloco SDK's ANR records (crash.anr.AnrReport, crash.anr.ExitRecord): a found ANR report with the key
// reports are sorted by, and an app-exit record with its time.
package com.moloco.sdk.internal.error.crash.anr

class AnrReport(@JvmField val sortKey: Long)

class ExitRecord(@JvmField val timestamp: Long)
