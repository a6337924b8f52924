package com.brilabex.garvivo.android.ui.premium.congrats

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The welcome-to-premium screen that PremiumActivity shows to a premium user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CongratsFragmentTest {
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun showsTheFeaturesAndTheButtonThatLeavesIt() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = CongratsFragment().apply { arguments = Bundle() }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val shown = texts(fragment.requireView())
        assertTrue(shown.toString(), "Start exploring" in shown)
        assertTrue(shown.toString(), "7 day location history" in shown)
    }
}
