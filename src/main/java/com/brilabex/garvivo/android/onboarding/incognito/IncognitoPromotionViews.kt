package com.brilabex.garvivo.android.onboarding.incognito

import android.view.View
import cl.IncognitoUiState
import com.airbnb.lottie.LottieAnimationView
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.maps.MapView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng

/** The promotion's map only shows; it takes no gestures. */
fun onMapReady(map: GoogleMap) = map.uiSettings.setAllGesturesEnabled(false)

/** The chosen option is selected and shows its check indicator; the other does not. */
fun IncognitoPromotionFragment.updateUi(state: IncognitoUiState) {
    val root = view ?: return
    root.findViewById<View>(R.id.enable_incognito).isSelected = state.incognito
    root.findViewById<View>(R.id.stay_sync).isSelected = !state.incognito
    root.findViewById<View>(R.id.enable_incognito_check_indicator).visibility = if (state.incognito) View.VISIBLE else View.INVISIBLE
    root.findViewById<View>(R.id.stay_sync_check_indicator).visibility = if (state.incognito) View.INVISIBLE else View.VISIBLE
}

fun IncognitoPromotionFragment.startAnimation(play: Boolean) {
    if (play) view?.findViewById<LottieAnimationView>(R.id.incognito_animation)?.playAnimation()
}

/** The map is centred on the position at city zoom. */
fun IncognitoPromotionFragment.setMapPosition(position: LatLng) {
    view?.findViewById<MapView>(R.id.incognito_map)?.getMapAsync { it.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 12f)) }
}
