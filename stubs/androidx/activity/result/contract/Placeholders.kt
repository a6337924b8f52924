// PLACEHOLDER for AndroidX Activity result contracts (written by the androidx-core helper); only so that the Compose stand-in compiles alone.
package androidx.activity.result.contract

abstract class ActivityResultContract<I, O>
