/*
 * Opens the pseudo invitations screen in its settings form. It puts a PseudoInvitationsFragment
 * into the shared container layout, with FROM_SETTINGS set to true so the fragment shows its back
 * button instead of its next button.
 */
package com.brilabex.garvivo.android.invites.invitations

import c.n_2
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.R

class IncomingInvitationsActivity : BaseActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        n_2.b(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_container)
        hideActionBarContainer()

        supportFragmentManager.beginTransaction().apply {
            val fragment: Fragment = PseudoInvitationsFragment.newInstance()
            val fragmentArgs = Bundle()
            // The fragment reads this flag through requireArguments(), so the arguments must be
            // set before the fragment is attached.
            fragmentArgs.putBoolean(PseudoInvitationsFragment.FROM_SETTINGS, true)
            fragment.arguments = fragmentArgs
            l(R.id.fragment_container, fragment, null)
            e()
        }
    }
}
