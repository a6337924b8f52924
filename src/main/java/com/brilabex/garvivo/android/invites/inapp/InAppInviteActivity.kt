/*
 * Hosts InAppInviteFragment in a full-screen container and closes itself when a
 * NewMemberJoinedChanged event reaches onEvent. onCreate adds the fragment and passes this
 * activity with that event type to q_2.b().a, and onDestroy passes it to q_2.b().h.
 */
package com.brilabex.garvivo.android.invites.inapp

import android.os.Bundle
import android.view.WindowManager

import androidx.lifecycle.lifecycleScope

import com.google.firebase.messaging.q_2
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.R

import common.Event
import common.EventListener
import common.EventType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InAppInviteActivity : BaseActivity(), EventListener {

    override fun onBackPressed() {
        // Finishing directly skips the default back handling, which would pop the fragment added
        // with addToBackStack and leave an empty container.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_LAYOUT_NO_LIMITS lets the window extend beyond the screen's normal bounds.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        setContentView(R.layout.activity_container)
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.fragment_container, InAppInviteFragment())
            addToBackStack(null)
        }.commit()

        q_2.b().a(this, EventType.NewMemberJoinedChanged)
    }

    override fun onEvent(event: Event) {
        // Any other event type is ignored, and finish itself runs on the main dispatcher.
        if (event.type == EventType.NewMemberJoinedChanged) {
            lifecycleScope.launch(Dispatchers.IO) {
                withContext(Dispatchers.Main) {
                    finish()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        q_2.b().h(this)
    }
}
