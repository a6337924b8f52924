/*
 * A non-cancelable dialog that shows the you_are_logged_in_as text for the name taken from
 * WebToAppLink.pendingPayload, with the name in bold. The action, support and close buttons share
 * one listener class, told apart by the codes 0, 1 and 2.
 */
package com.brilabex.garvivo.android.views

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.dispatch5.WebToAppLink
import com.brilabex.garvivo.android.R
import dialogs.TransitionClickListener

class WebToAppTransitionDialog : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.TransparentDialogTheme)
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_webtoapp_transition, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val buttonOk = view.findViewById<Button>(R.id.action)
        buttonOk.setOnClickListener(TransitionClickListener(this, 0))
        val buttonSupport = view.findViewById<View>(R.id.support)
        buttonSupport.setOnClickListener(TransitionClickListener(this, 1))
        val buttonClose = view.findViewById<View>(R.id.close)
        buttonClose.setOnClickListener(TransitionClickListener(this, 2))

        val tvDescription = view.findViewById<TextView>(R.id.description)
        // pendingPayload must be set before the view is created, and a null value throws here.
        val user = WebToAppLink.pendingPayload!!
        val description = getString(R.string.you_are_logged_in_as, user)
        val stringBuilder = SpannableStringBuilder(description)
        // The bold range covers the last user.length + 1 characters, so it matches the name only
        // when the text ends with the name plus one character. For example, "Logged in as bob."
        // has 17 characters, so with the name "bob" the span runs from 13 to 17 and covers "bob.".
        stringBuilder.setSpan(StyleSpan(Typeface.BOLD),
            stringBuilder.length - user.length - 1,
            stringBuilder.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        tvDescription.setText(stringBuilder)
    }
}
