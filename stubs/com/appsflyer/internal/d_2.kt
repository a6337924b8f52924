// Stand-in for a minified GL-init task (com.appsflyer.internal.d_2 in this build): initializes the processor's renderer on its GL thread and completes the completer.
package com.appsflyer.internal

import camera.ColorRange
import completers.ResultCompleter
import processing.SurfaceProcessorImpl

class d_2(@JvmField val processor: SurfaceProcessorImpl, @JvmField val dynamicRange: ColorRange, @JvmField val completer: ResultCompleter) :
    Runnable {
    override fun run() {
        try {
            processor.renderer.init()
            completer.set(null)
        } catch (e: RuntimeException) {
            completer.setException(e)
        }
    }
}
