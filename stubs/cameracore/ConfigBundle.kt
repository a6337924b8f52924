// Stand-in for CameraX core config and state internals (renamed): option bundles, analysis config, camera info adapter, use-case state, observable state.
package cameracore

/** An option key. */
class ConfigKey(@JvmField val id: String) {
    override fun toString() = id
}

/** A read-only set of options. */
open class ConfigBundle(options: Map<ConfigKey, Any?>) {
    @JvmField
    protected val options = LinkedHashMap(options)

    fun containsOption(key: ConfigKey) = options.containsKey(key)

    fun retrieveOption(key: ConfigKey): Any? = options[key]

    companion object {
        @JvmStatic
        fun from(config: ConfigBundle) = ConfigBundle(config.options)
    }
}

class MutableConfigBundle : ConfigBundle(emptyMap()) {
    fun insertOption(key: ConfigKey, value: Any?) {
        options[key] = value
    }
}

class AnalysisConfig(@JvmField val bundle: ConfigBundle) {
    companion object {
        @JvmField
        val BACKPRESSURE_STRATEGY = ConfigKey("camerax.core.imageAnalysis.backpressureStrategy")
    }
}

object OutputConfigs {
    @JvmField
    val TARGET_ASPECT_RATIO = ConfigKey("camerax.core.imageOutput.targetAspectRatio")

    @JvmField
    val TARGET_RESOLUTION = ConfigKey("camerax.core.imageOutput.targetResolution")

    /** An output asks for an aspect ratio or a resolution, not both. */
    @JvmStatic
    fun validate(config: AnalysisConfig) {
        val bundle = config.bundle
        require(!(bundle.containsOption(TARGET_ASPECT_RATIO) && bundle.containsOption(TARGET_RESOLUTION))) {
            "Cannot use both setTargetResolution and setTargetAspectRatio on the same config."
        }
    }
}

/** Public camera info over the camera's internal info. */
class CameraInfoAdapter(@JvmField val internalInfo: k0.d_2)

/** A surface the camera gets later. */
class DeferredSurface {
    @JvmField
    var closed = false

    fun close() {
        closed = true
    }
}

/** Whether a use case is active and attached to the camera. */
class UseCaseState {
    @JvmField
    var active = false
    @JvmField
    var attached = false
}

class ObservableState(@JvmField val value: Any?)

fun interface StateObserver {
    fun onStateChanged(state: ObservableState)
}
