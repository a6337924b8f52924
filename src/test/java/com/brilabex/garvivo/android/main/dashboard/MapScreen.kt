package com.brilabex.garvivo.android.main.dashboard

import android.app.AlertDialog
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.brilabex.garvivo.android.Family
import com.brilabex.garvivo.android.Family.Companion.row
import com.brilabex.garvivo.android.Family.Companion.texts
import com.brilabex.garvivo.android.Family.Companion.waitUntil
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.maps.MapViewImpl
import com.google.android.gms.maps.GoogleMap
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog

/**
 * The map screen (MainActivity hosting DashboardFragment) of [family]'s logged-in user, once the first sync put
 * Bob in the member strip. One test class per job: the app's singletons keep the first App of a JVM.
 */
class MapScreen(val family: Family) {
    val activity: MainActivity
    val dashboard: DashboardFragment
    lateinit var map: GoogleMap

    init {
        family.logIn()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment
        dashboard = host.childFragmentManager.fragments.filterIsInstance<DashboardFragment>().single()
        dashboard.requireView().findViewById<MapViewImpl>(R.id.mapView).getMapAsync { map = it }
        assertTrue(waitUntil { ::map.isInitialized && "Bob" in texts(view(R.id.pickable_list)) })
    }

    fun view(id: Int): View = dashboard.requireView().findViewById(id)

    fun notificationText() = (view(R.id.notification) as TextView).text.toString()

    /** Taps Bob in the member strip and waits for his card. */
    fun openBobsCard(): View {
        row(view(R.id.pickable_list) as RecyclerView, "Bob").performClick()
        val card = view(R.id.bottom_sheet)
        assertTrue(waitUntil { card.findViewById<TextView>(R.id.name).text.toString() == "Bob" })
        return card
    }

    companion object {
        fun string(id: Int): String = RuntimeEnvironment.getApplication().getString(id)

        /** Answers the dialog shown last with its [button]. */
        fun answer(button: Int) = (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(button).performClick()
    }
}
