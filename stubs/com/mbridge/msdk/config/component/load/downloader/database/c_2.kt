// Stand-in for the Mintegral ad SDK internals (com.mbridge.msdk, minified names): the download database and the
// callback (a_2) that receives a record read from it.
package com.mbridge.msdk.config.component.load.downloader.database

class c_2 private constructor() {
    interface a_2 {
        fun a(record: b_2)
    }
}
