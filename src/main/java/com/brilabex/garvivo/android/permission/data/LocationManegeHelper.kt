/*
 * Reports whether location can be gathered. The app must hold fine location permission, plus
 * background location on Android 10+, and the network or GPS provider must be switched on.
 */
package com.brilabex.garvivo.android.permission.data

import android.content.Context
import android.location.LocationManager

object LocationManegeHelper {
    @JvmStatic
    fun areGeoServicesEnabled(context: Context, locationManager: LocationManager): Boolean {
        // Permission is checked first, so the LocationManager is queried only when that check
        // passes.
        return PermissionsUtils.hasBackgroundLocationPermission(context) && areAnyLocationProviderEnabled(locationManager)
    }

    @JvmStatic
    fun isNetworkProviderEnabled(locationManager: LocationManager): Boolean {
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    @JvmStatic
    fun isGPSProviderEnabled(locationManager: LocationManager): Boolean {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    @JvmStatic
    fun areAnyLocationProviderEnabled(locationManager: LocationManager): Boolean {
        // GPS is queried only when the network provider is off.
        return isNetworkProviderEnabled(locationManager) || isGPSProviderEnabled(locationManager)
    }
}
