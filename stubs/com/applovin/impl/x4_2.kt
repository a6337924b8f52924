// Stand-in for AppLovin MAX internals (com.applovin:applovin-sdk, minified names): an SDK task and its callback (b_2);
// the stand-in SDK starts no task, so a callback executor gets nothing to run.
package com.applovin.impl

import java.util.concurrent.Executor

class x4_2 private constructor() {
    interface b_2

    companion object {
        @JvmStatic fun e(task: x4_2?, executor: Executor?, callback: b_2?) {}
    }
}
