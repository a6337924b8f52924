// Stand-in for AndroidX WorkManager's enums (androidx.work:work-runtime), with the short names the callers use.
package androidx.work

enum class NetworkType { NOT_REQUIRED, CONNECTED, UNMETERED, NOT_ROAMING, METERED, TEMPORARILY_UNMETERED }

enum class BackoffPolicy { EXPONENTIAL, LINEAR }

enum class ExistingWorkPolicy { REPLACE, KEEP, APPEND, APPEND_OR_REPLACE }

typealias h_2 = ExistingWorkPolicy
typealias w_2 = NetworkType
typealias a_2 = BackoffPolicy
