/*
 * A title-less, transparent-themed dialog that inflates the policy layout and routes clicks on its
 * privacy, terms-of-use and action views to separate PolicyLinkClickListener instances, each built
 * with this fragment and its own index.
 */
package com.brilabex.garvivo.android.ui.policy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.policy.PolicyLinkClickListener
import com.brilabex.garvivo.android.R

class AcceptDataPolicyDialog : DialogFragment() {

    companion object {

        const val defaultValue = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, so it has to run here in
        // onCreate and not in a later callback.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TransparentDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the dialog adds the inflated view to its own window.
        return inflater.inflate(R.layout.fragment_dialog_policy, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // the index tells the listener which of the three views was clicked
        view.findViewById<View>(R.id.privacy).setOnClickListener(PolicyLinkClickListener(this, 0))

        view.findViewById<View>(R.id.terms_of_use).setOnClickListener(PolicyLinkClickListener(this, 1))

        view.findViewById<View>(R.id.action).setOnClickListener(PolicyLinkClickListener(this, 2))

    }
}
