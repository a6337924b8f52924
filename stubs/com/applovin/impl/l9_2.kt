// Stand-in for CameraX camera2 internals under an ad SDK's shortened class name: the work a request queue runs for a completer; kind 4 completes it with the flag.
package com.applovin.impl

class l9_2(private val queue: Any?, private val flag: Boolean, private val callback: app.futures.CompletionCallback, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 4) callback.completer.set(flag)
    }
}
