/*
 * Wraps a Google Maps view in an abstract FrameLayout whose subclasses build the map and forward
 * each host lifecycle callback to it. Construction reads the lite mode flag and map type from XML
 * attributes, then builds the map with them.
 */
package com.brilabex.garvivo.android.maps

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.gms.maps.GoogleMap
import app.events.MapType
import com.brilabex.garvivo.android.R.styleable as MapViewAttrs

abstract class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    var liteModeEnabled: Boolean = false
    var mapType: MapType = MapType.NORMAL

    init {
        readAttributes(context, attrs)
    }

    abstract fun createMapView()
    abstract fun getMapAsync(function: (GoogleMap) -> Unit)
    abstract fun onCreate(state: Bundle?)
    abstract fun onDestroy()
    abstract fun onLowMemory()
    abstract fun onPause()
    abstract fun onResume()
    abstract fun onStart()
    abstract fun saveState(outState: Bundle?)
    abstract fun onStop()

    private fun readAttributes(context: Context, attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, MapViewAttrs.MapView)
        // index 1 holds the map type, index 0 the lite mode flag
        mapType = MapType.values()[typedArray.getInt(1, 1)]
        liteModeEnabled = typedArray.getBoolean(0, false)
        typedArray.recycle()
        // Runs inside the base constructor, before any subclass property initializer, so
        // createMapView can rely only on the two fields set just above.
        createMapView()
    }

    /** The name activities use for saving the map's state. */
    fun onSaveInstanceState(outState: Bundle?) = saveState(outState)
}
