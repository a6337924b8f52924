/*
 * Opens the about screen and makes the privacy policy URL resolve to an installed browser. It then
 * taps rows 1, 2 and 5 and checks the intent each tap starts: an rfc822 mail send carrying the
 * tell-a-friend message, an intent aimed at the Facebook package, and a view of the policy URL.
 */
package com.brilabex.garvivo.android

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.widget.ListView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The about screen (drawer item "About"): telling a friend, sharing, and the policy pages. */
@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {
    @Test
    fun eachRowOpensItsApp() {
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        val list = activity.findViewById<ListView>(R.id.listView)
        val privacy = Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_policy_url)))
        // A browser is installed.
        shadowOf(activity.packageManager).addResolveInfoForIntent(privacy,
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        // Clicks the row by position and id with no view, then takes the next started activity;
        // Robolectric removes that from its queue, so each tap reads only its own intent.
        fun tap(row: Int): Intent {
            list.performItemClick(null, row, row.toLong())
            return shadowOf(activity).nextStartedActivity
        }

        val mail = tap(1)
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals("message/rfc822", mail.type)
        assertEquals(activity.getString(R.string.about_tellFriendMessage), mail.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("com.facebook.katana", tap(2).`package`)
        assertEquals(privacy.data, tap(5).data)
    }
}
