/*
 * Clicks the last item of the member strip and checks that OnboardingInviteActivity starts with
 * InviteSource.IN_APP stored under REFERER_KEY. MapScreen has already waited for the first sync,
 * so the strip is populated when the click happens.
 */
package com.brilabex.garvivo.android.main.dashboard

import androidx.recyclerview.widget.RecyclerView
import analytics.events.InviteSource
import com.brilabex.garvivo.android.Family
import com.brilabex.garvivo.android.Family.Companion.waitUntil
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.onboarding.invite.OnboardingInviteActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The member strip's invite item (an admin's last item): it opens the invite screen. */
@RunWith(RobolectricTestRunner::class)
class InviteFromMapTest {
    companion object {
        private val backend get() = server.LocalBackend.server

        @BeforeClass
        @JvmStatic
        fun startBackend() = server.LocalBackend.start()
    }

    @Test
    fun theInviteItemOpensTheInviteScreen() {
        val screen = MapScreen(Family(backend))
        val strip = screen.view(R.id.pickable_list) as RecyclerView
        // The family has its code: the last item opens the invite screen.
        strip.findViewHolderForAdapterPosition(strip.adapter!!.itemCount - 1)!!.itemView.performClick()

        // Peeking leaves the intent queued for nextStartedActivity on the next line.
        assertTrue(waitUntil { shadowOf(screen.activity).peekNextStartedActivity() != null })
        val invite = shadowOf(screen.activity).nextStartedActivity
        assertEquals(OnboardingInviteActivity::class.java.name, invite.component!!.className)
        // The extra is read as a Serializable and compared with the enum constant.
        assertEquals(InviteSource.IN_APP, invite.getSerializableExtra(OnboardingInviteActivity.REFERER_KEY))
    }
}
