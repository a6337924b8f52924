/*
 * Gives one user a second group, which a newly registered user joins, and signs in with that
 * group's create response. It then configures a list widget for the second group through
 * GroupPickerDialog and checks the widget's name view. Last, it broadcasts an update and reads the
 * rows through the RemoteViewsFactory that ListViewsService returns for the widget id.
 */
package com.brilabex.garvivo.android.widget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import com.brilabex.garvivo.android.Family.Companion.texts
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.data.api.FamilyCreateRequest
import com.brilabex.garvivo.android.data.api.FamilyCreateResponse
import com.brilabex.garvivo.android.data.api.FamilyEnableCodeRequest
import com.brilabex.garvivo.android.data.api.FamilyEnableCodeResponse
import com.brilabex.garvivo.android.data.api.FamilyJoinRequest
import com.brilabex.garvivo.android.data.api.ResponseBase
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

/** A list widget configured for a group that is not the one selected in the app lists that group's members. */
@RunWith(RobolectricTestRunner::class)
class ListWidgetGroupTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = server.LocalBackend.start()
    }

    @Test
    fun aWidgetOfAnotherGroupListsItsMembers() {
        val (ann, _) = Family.annAndBob()
        // Ann's second group, Cousins, which Carl joined; her first group stays selected.
        val groups = Family.call<FamilyCreateResponse>(FamilyCreateRequest(ann.UserHash, "Cousins", 0L, null))
        // The invite code is read from the group list the call returns, matched by the new group's
        // ID; first throws if that group is absent.
        val code = Family.call<FamilyEnableCodeResponse>(FamilyEnableCodeRequest(ann.UserHash, groups.groupId, true)).Groups.first { it.ID == groups.groupId }.Code
        Family.call<ResponseBase>(FamilyJoinRequest(Family.register("Carl").UserHash, code))
        Family.signIn(groups)
        val app = RuntimeEnvironment.getApplication()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // The shadow manager registers a widget for this provider and layout and returns its id,
        // which every later intent carries.
        val id = widgets.createWidget(ListWidgetProvider::class.java, R.layout.widget_list)

        // The host opens the configure activity, which lists both groups: Cousins is picked.
        val picker = Robolectric.buildActivity(GroupPickerDialog::class.java,
            Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get()
        val groupList = picker.findViewById<ListView>(R.id.listView)
        // Each row is inflated through the adapter to find the one showing the group's name; first
        // throws if no row matches.
        val position = (0 until groupList.adapter.count).first { "Cousins" in texts(groupList.adapter.getView(it, null, groupList)) }
        // A null view and an id of 0 are enough to fire the list's item click listener for that
        // position.
        groupList.performItemClick(null, position, 0)
        assertEquals("Cousins", widgets.getViewFor(id).findViewById<TextView>(R.id.textView_name).text.toString())

        val rows = Robolectric.setupService(ListViewsService::class.java)
            .onGetViewFactory(Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id))
        // The widget's refresh button: its group is synced, then the list is read again.
        app.sendBroadcast(Intent(app, ListWidgetProvider::class.java).setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        // onDataSetChanged runs on every try because count reflects only what the factory last
        // loaded. The two rows are the owner and the joiner.
        assertTrue(Family.waitUntil(10) { rows.onDataSetChanged(); rows.count == 2 })
        // Applying each RemoteViews into a throwaway FrameLayout inflates a real view whose name
        // text can be read.
        val names = (0 until rows.count).map {
            rows.getViewAt(it).apply(app, FrameLayout(app)).findViewById<TextView>(R.id.textView_name).text.toString()
        }
        // Sorted, so only the set of names is checked and not the row order.
        assertEquals(listOf("Ann", "Carl"), names.sorted())
    }
}
