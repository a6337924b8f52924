/*
 * Checks in two members of one group at different places, syncs, and configures a sized map widget
 * through GroupPickerDialog. It waits for the widget's ImageView to hold a bitmap. It then moves
 * the second member to the first one's place, syncs again and calls the provider's options-changed
 * hook, expecting the same name and a new bitmap.
 */
package com.brilabex.garvivo.android.widget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.data.api.CheckInRequest
import com.brilabex.garvivo.android.data.api.ResponseBase
import com.brilabex.garvivo.android.Family
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread

/** The map home-screen widget: configured with the only group, it shows the group's name and a map of its members, also once two members share one place. */
@RunWith(RobolectricTestRunner::class)
class MapWidgetTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = server.LocalBackend.start()
    }

    @Test
    fun theWidgetShowsTheGroupOnAMap() {
        val (ann, bob) = Family.annAndBob()
        // Whole seconds since the epoch.
        val now = System.currentTimeMillis() / 1000
        Family.call<ResponseBase>(CheckInRequest(ann.UserHash, ann.Groups[0].ID, CheckInRequest.CheckInType.CHECK_IN, 50.08, 14.42, now, 10L, "Home", 0))
        Family.call<ResponseBase>(CheckInRequest(bob.UserHash, ann.Groups[0].ID, CheckInRequest.CheckInType.CHECK_IN, 50.10, 14.45, now, 10L, "Work", 0))
        Family.signIn(ann)
        // Syncs the signed-in user's data, so both check-ins are local before the widget draws.
        Family.sync()
        val app = RuntimeEnvironment.getApplication()
        val manager = AppWidgetManager.getInstance(app)
        val widgets = shadowOf(manager)
        val id = widgets.createWidget(MapWidgetProvider::class.java, R.layout.widget_map)
        // Maximum width and height options, which AppWidgetManager gives in dp, give the map a
        // size to draw at.
        manager.updateAppWidgetOptions(id, Bundle().apply {
            putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, 300)
            putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 200)
        })

        // The host opens the configure activity; with one group it is stored without asking.
        Robolectric.buildActivity(GroupPickerDialog::class.java, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup()
        assertEquals(ann.Groups[0].Name, widgets.getViewFor(id).findViewById<TextView>(R.id.textView_name).text.toString())
        // Rereads the widget's current RemoteViews on each call, and yields null until the
        // ImageView holds a BitmapDrawable.
        val map = { widgets.getViewFor(id).findViewById<ImageView>(R.id.imageView_map).drawable as? BitmapDrawable }
        assertTrue(Family.waitUntil(10) { map()?.bitmap != null })
        assertTrue(map()!!.bitmap.width > 0)
        // Kept so that it can be compared by identity after the redraw.
        val before = map()!!.bitmap

        // Bob comes home to Ann; then the host resizes the widget, which redraws the map.
        Family.call<ResponseBase>(CheckInRequest(bob.UserHash, ann.Groups[0].ID, CheckInRequest.CheckInType.CHECK_IN, 50.08, 14.42, now + 60, 10L, "Home", 0))
        Family.sync()
        // The hook runs on a daemon thread, so the join can bound it at 10 s and a hang cannot
        // keep the JVM alive.
        val update = thread(isDaemon = true) { widgets.getAppWidgetProviderFor(id).onAppWidgetOptionsChanged(app, manager, id, manager.getAppWidgetOptions(id)) }
        update.join(10000)
        assertFalse("the widget update never ended", update.isAlive)
        assertEquals(ann.Groups[0].Name, widgets.getViewFor(id).findViewById<TextView>(R.id.textView_name).text.toString())
        // !== compares references, so only a newly created bitmap ends the wait.
        assertTrue(Family.waitUntil(10) { map()?.bitmap.let { it != null && it !== before } })
    }
}
