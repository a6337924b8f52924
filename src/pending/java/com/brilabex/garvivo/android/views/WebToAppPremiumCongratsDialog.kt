/*
 * A non-cancelable dialog showing the web-to-app congratulations layout, which cannot be dismissed
 * by a back press or an outside touch. Its action and close buttons get the same listener class,
 * told apart by the codes 0 and 1.
 */
package com.brilabex.garvivo.android.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import app.dispatch5.WebToAppLink
import com.brilabex.garvivo.android.R
import dialogs.PremiumCongratsClickListener

class WebToAppPremiumCongratsDialog : DialogFragment() {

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
        return inflater.inflate(R.layout.dialog_webtoapp_congrats, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val buttonOk = view.findViewById<Button>(R.id.action)
        buttonOk.setOnClickListener(PremiumCongratsClickListener(this, 0))
        val buttonClose = view.findViewById<View>(R.id.close)
        buttonClose.setOnClickListener(PremiumCongratsClickListener(this, 1))

        // reset() is called every time the view is created, including when the view is recreated
        // after a configuration change, not only the first time the dialog is shown.
        WebToAppLink.reset()
    }
}
