package sk

import com.google.android.gms.maps.GoogleMap

/** A map position in degrees, under the name the onboarding map pages use. */
typealias GeoCoordinates = app.events.LatLng2

/** The map the onboarding map pages are handed when it is ready. */
typealias SomeMap = GoogleMap
