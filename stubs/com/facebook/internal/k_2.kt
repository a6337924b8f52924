// Stand-in for the Facebook SDK's dialog parameter provider (renamed): b gives the native parameters, getParameters the legacy ones.
package com.facebook.internal

import android.os.Bundle

interface k_2 {
    fun b(): Bundle

    fun getParameters(): Bundle
}
