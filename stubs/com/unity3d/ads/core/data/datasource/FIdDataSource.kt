// Stand-in for Unity Ads' Firebase app-instance-id source contract (core.data.datasource.FIdDataSource): the id, or null.
package com.unity3d.ads.core.data.datasource

interface FIdDataSource {
    fun invoke(): String?
}
