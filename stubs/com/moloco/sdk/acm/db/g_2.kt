// Stand-in for the ad SDK's metrics store (renamed, acm.db): the stand-in records nothing.
package com.moloco.sdk.acm.db

class g_2
