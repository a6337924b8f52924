package com.brilabex.garvivo.android.widget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.widget.FrameLayout
import android.widget.TextView
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.Family
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The member-list home-screen widget: added, configured with the only group, showing the group and its members. */
@RunWith(RobolectricTestRunner::class)
class ListWidgetTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = server.LocalBackend.start()
    }

    @Test
    fun theWidgetShowsTheGroupAndItsMembers() {
        val (ann, _) = Family.annAndBob()
        Family.signIn(ann)
        val app = RuntimeEnvironment.getApplication()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(ListWidgetProvider::class.java, R.layout.widget_list)

        // The host opens the configure activity; with one group it is stored without asking.
        val picker = Robolectric.buildActivity(GroupPickerDialog::class.java,
            Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get()
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals(ann.Groups[0].Name, widgets.getViewFor(id).findViewById<TextView>(R.id.textView_name).text.toString())

        val rows = Robolectric.setupService(ListViewsService::class.java)
            .onGetViewFactory(Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id))
        // The widget's refresh button: the shown group is synced, then the list is read again.
        app.sendBroadcast(Intent(app, ListWidgetProvider::class.java).setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        assertTrue(Family.waitUntil(10) { rows.onDataSetChanged(); rows.count == 2 })
        val names = (0 until rows.count).map {
            rows.getViewAt(it).apply(app, FrameLayout(app)).findViewById<TextView>(R.id.textView_name).text.toString()
        }
        assertEquals(listOf("Ann", "Bob"), names.sorted())
    }
}
