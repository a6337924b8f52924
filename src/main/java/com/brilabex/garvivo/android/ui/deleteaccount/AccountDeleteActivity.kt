/*
 * Hosts the account deletion screen in a generic container layout, with the action bar container
 * hidden.
 */
package com.brilabex.garvivo.android.ui.deleteaccount

import android.os.Bundle

import androidx.fragment.app.commit

import c.n_2

import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.R

class AccountDeleteActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        n_2.b(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container)

        hideActionBarContainer()

        // On recreation the fragment manager restores the existing fragment, so adding it again
        // here would create a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(R.id.fragment_container, AccountDeleteFragment())
            }
        }
    }
}
