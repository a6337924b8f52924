/*
 * Backs the abstract map view with a Google Maps MapView created in code from the
 * attribute-derived options, added as a child, and then handed every lifecycle call unchanged.
 */
package com.brilabex.garvivo.android.maps

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMapOptions
import app.events.MapReadyCallback

class MapViewImpl @JvmOverloads constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int = 0) : MapView(context, attrs, defStyleAttr) {

    private lateinit var mapView: com.google.android.gms.maps.MapView

    override fun createMapView() {
        val options = GoogleMapOptions().apply {
            liteMode(liteModeEnabled)
            // The qualifier is needed because inside apply a bare mapType would resolve to the
            // options object's own property, not this view's field.
            mapType(this@MapViewImpl.mapType.googleType)
        }
        mapView = com.google.android.gms.maps.MapView(context, options)
        addView(mapView)
    }

    override fun getMapAsync(function: (GoogleMap) -> Unit) {
        mapView.getMapAsync(MapReadyCallback(function))
    }

    override fun onCreate(state: Bundle?) {
        mapView.onCreate(state)
    }

    override fun onDestroy() {
        mapView.onDestroy()
    }

    override fun onLowMemory() {
        mapView.onLowMemory()
    }

    override fun onPause() {
        mapView.onPause()
    }

    override fun onResume() {
        mapView.onResume()
    }

    override fun onStart() {
        mapView.onStart()
    }

    override fun saveState(outState: Bundle?) {
        // A null bundle is skipped rather than passed to the map.
        outState?.let(mapView::onSaveInstanceState)
    }

    override fun onStop() {
        mapView.onStop()
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        mapView.dispatchTouchEvent(event)//ignored
        // Every touch is consumed regardless of what the inner map returned, so parent views never
        // receive these events.
        return true
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        mapView.onTouchEvent(event)//ignored
        return true
    }
}
