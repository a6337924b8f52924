// Stand-in for the Mintegral ad SDK internals (com.mbridge.msdk, minified names): a stored download record.
package com.mbridge.msdk.config.component.load.downloader.database

class b_2
