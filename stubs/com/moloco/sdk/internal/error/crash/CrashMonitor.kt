// Stand-in for the Moloco SDK's crash monitor type (crash.CrashMonitor) that the crash detector is.
package com.moloco.sdk.internal.error.crash

internal interface CrashMonitor
