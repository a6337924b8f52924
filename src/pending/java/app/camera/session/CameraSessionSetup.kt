/*
 * Defines an abstract setup for camera sessions. Subclasses must build SessionSettings in
 * createConfig. isSessionSupported answers true for any camera and session configuration unless a
 * subclass overrides it. Each instance registers a lazy value through Lazies.create when
 * constructed, and the companion holds fixed dynamic range, range, use-case and count settings.
 */
package app.camera.session

import camera.DynamicRange
import camera.SessionConfig
import camerainfo.CameraInfoInternal
import camerasettings.CountSetting
import camerasettings.DynamicRangeSetting
import camerasettings.RangeSetting
import camerasettings.SessionSettings
import camerasettings.UseCaseSetting
import camerasettings.UseCaseType
import runtime.Lazies

/**
 * Base class for camera session setups.
 */
abstract class CameraSessionSetup {

    init {
        Lazies.create(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.c_2(this, 18))
    }

    abstract fun createConfig(): SessionSettings

    companion object {
        /**
         * NO_VALUE is public. The other companion settings are private, so only this class can
         * reach them.
         */
        const val NO_VALUE = 0

        private val DYNAMIC_RANGE = DynamicRangeSetting(DynamicRange.HLG_10_BIT)

        private val RANGE = RangeSetting(60, 60)

        private val USE_CASE = UseCaseSetting(UseCaseType.PREVIEW)

        private val COUNT = CountSetting(1)
    }

    /**
     * Checks whether the given session configuration is supported.
     */
    open fun isSessionSupported(cameraInfoInternal: CameraInfoInternal, sessionConfig: SessionConfig): Boolean = true
}
