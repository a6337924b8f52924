/*
 * Each test feeds a tap into the app's entry point and follows it by hand. mapOpenedBy builds
 * SplashActivity with the tap's intent, builds MainActivity from the intent the splash starts, and
 * returns the DashboardFragment's view found in the NavHostFragment. opensBobsCard then waits on
 * that view. The widget test plays the launcher: it creates a widget, sets it up with
 * GroupPickerDialog, inflates the service's rows into frames and clicks one. The push tests
 * deliver a RemoteMessage, run PushService for it by hand, and take the content intent of the
 * notification posted on the sos or other channel.
 */
package com.brilabex.garvivo.android.main.dashboard

import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.RemoteViews
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.brilabex.garvivo.android.AppStartTest.Companion.nextStarted
import com.brilabex.garvivo.android.Family
import com.brilabex.garvivo.android.Family.Companion.call
import com.brilabex.garvivo.android.Family.Companion.pushes
import com.brilabex.garvivo.android.Family.Companion.texts
import com.brilabex.garvivo.android.Family.Companion.waitUntil
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.SplashActivity
import app.dispatch5.GroupManager
import com.brilabex.garvivo.android.data.api.CheckInRequest
import com.brilabex.garvivo.android.data.api.FamilyCreateRequest
import com.brilabex.garvivo.android.data.api.FamilyCreateResponse
import com.brilabex.garvivo.android.data.api.ResponseBase
import com.brilabex.garvivo.android.pushmessages.PushService
import com.brilabex.garvivo.android.widget.GroupPickerDialog
import com.brilabex.garvivo.android.widget.ListViewsService
import com.brilabex.garvivo.android.widget.ListWidgetProvider
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A tap on a member of the list widget, or on a push, opens the map (through the splash) on that member's card in their group. */
@RunWith(RobolectricTestRunner::class)
class TapOpensMapTest {
    companion object {
        private val backend get() = server.LocalBackend.server

        @BeforeClass
        @JvmStatic
        fun startBackend() = server.LocalBackend.start()
    }

    /**
     * A getter, so every use reads the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Starts the splash with [tap], then the main screen it opens; true once the map shows Bob's card. */
    private fun opensBobsCard(tap: Intent): Boolean {
        val card = mapOpenedBy(tap).findViewById<View>(R.id.bottom_sheet)
        // Polls up to 20 until the name in the map's bottom sheet reads Bob.
        return waitUntil(20) { card.findViewById<TextView>(R.id.name).text.toString() == "Bob" }
    }

    /** Starts the splash with [tap], then the main screen it opens; the map's view. */
    private fun mapOpenedBy(tap: Intent): View {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, tap).setup().get()
        // nextStarted waits up to 15 for the splash to start an activity. The !! fails if it
        // started none.
        val main = Robolectric.buildActivity(MainActivity::class.java, nextStarted(splash, 15)!!).setup().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment
        // single fails unless exactly one DashboardFragment is among the host's children.
        return host.childFragmentManager.fragments.filterIsInstance<DashboardFragment>().single().requireView()
    }

    @Test
    fun aTapOnAMemberOfTheListWidgetShowsTheirCard() {
        // Ann logged in and saw her family on the map, then added the widget.
        MapScreen(Family(backend))
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // The shadow registers a widget of this provider with the given layout and returns its ID.
        val id = widgets.createWidget(ListWidgetProvider::class.java, R.layout.widget_list)
        // The picker is built and set up with the widget's ID. The test does not act on its
        // screen, so only its start-up runs.
        Robolectric.buildActivity(GroupPickerDialog::class.java, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup()
        // The row factory the list service returns for this widget's ID.
        val rows = Robolectric.setupService(ListViewsService::class.java)
            .onGetViewFactory(Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id))
        // The widget's refresh button syncs the shown group.
        app.sendBroadcast(Intent(app, ListWidgetProvider::class.java).setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        // onDataSetChanged is called on every poll, so each check sees freshly loaded rows, until
        // there are 2.
        assertTrue(waitUntil { rows.onDataSetChanged(); rows.count == 2 })

        // The host shows each row in a frame of the widget's list; a tap sends the list's template with the row's fill-in.
        val list = widgets.getViewFor(id).findViewById<ListView>(R.id.listView)
        val frames = (0 until rows.count).map { i ->
            FrameLayout(app).apply { addView(rows.getViewAt(i).apply { addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD) }.apply(app, this)) }
        }
        // A plain adapter over the prepared frames that returns the same frame for each position.
        list.adapter = object : BaseAdapter() {
            override fun getCount() = frames.size
            override fun getItem(position: Int) = frames[position]
            override fun getItemId(position: Int) = position.toLong()
            override fun getView(position: Int, convertView: View?, parent: ViewGroup) = frames[position]
        }
        // Measured and laid out at 1080 x 1920 so the rows have positions before the click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Bob's row is found by its text, so the test does not depend on the order of the rows.
        val bob = frames.indexOfFirst { "Bob" in texts(it) }
        // The click goes through the list's item-click handling.
        list.performItemClick(frames[bob], bob, bob.toLong())

        // The activity the click started is the tap handed to the splash.
        assertTrue(opensBobsCard(shadowOf(app).nextStartedActivity))
    }

    @Test
    fun aTapOnAnSosPushOfAnotherGroupShowsTheSendersCardInThatGroup() {
        val family = Family(backend)
        // Ann looks at her second group when Bob's SOS comes from their family.
        val cousins = call<FamilyCreateResponse>(FamilyCreateRequest(family.annRegistration.UserHash, "Cousins", 0L, null))
        family.logIn()
        // blockingAwait finishes the switch before the check-in, so Ann is in Cousins when the
        // push is built.
        GroupManager.switchGroup(cousins.groupId, family.me).blockingAwait()
        // Bob checks in with ALARM in the family group. The next line expects this to queue a push
        // of type 1 to Ann.
        call<ResponseBase>(CheckInRequest(family.bob.UserHash, family.groupId, CheckInRequest.CheckInType.ALARM, 50.1, 14.4,
            System.currentTimeMillis() / 1000, 10L, "Main Street", 1))
        // The backend's push, delivered as Firebase does, with the text the real backend adds.
        val push = pushes(backend, 1, family.me.ID).last()
        // lat and lng repeat the check-in's 50.1 and 14.4.
        val message = RemoteMessage.Builder("app").addData("type", "1").addData("userid", push["from"].asString)
            .addData("gid", push["gid"].asString).addData("alert", "Bob needs help!").addData("lat", "50.1").addData("lng", "14.4").build()
        FirebaseMessaging.deliver(app, message)
        // The service start is found among the recorded starts and run by hand on the next line.
        val delivered = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == PushService::class.java.name }
        Robolectric.buildService(PushService::class.java, delivered).create().startCommand(0, 1)
        // single requires exactly one notification on the sos channel.
        val sos = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single { it.channelId == "sos" }

        // savedIntent is the intent held by the notification's PendingIntent.
        assertTrue(opensBobsCard(shadowOf(sos.contentIntent).savedIntent))
        // Once the card shows, the selected group is the family again, not Cousins.
        assertEquals(family.groupId, GroupManager.getSelectedGroup()!!.ID)
    }

    @Test
    fun aTapOnAMessagePushWithoutALinkShowsTheMessage() {
        // Logged in without opening the map, so only the tap on the push brings the map up.
        Family(backend).logIn()
        // A plain message from the backend: its text, no link to offer.
        FirebaseMessaging.deliver(app, RemoteMessage.Builder("app").addData("type", "999").addData("alert", "Hello").build())
        val delivered = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == PushService::class.java.name }
        Robolectric.buildService(PushService::class.java, delivered).create().startCommand(0, 1)
        // A type the tests give no link lands on the other channel, and single requires exactly
        // one notification there.
        val push = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single { it.channelId == "other" }

        // The notification's intent goes through the splash and main screen, and the map's
        // notification text view must show the message.
        val notice = mapOpenedBy(shadowOf(push.contentIntent).savedIntent).findViewById<TextView>(R.id.notification)
        assertTrue(waitUntil(20) { notice.text.toString() == "Hello" })
    }
}
