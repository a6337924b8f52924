/*
 * A non-cancelable dialog whose description is the problem_device_description string, formatted
 * with the manufacturer from its arguments and rendered as HTML. The action and close buttons
 * share one listener class, told apart by the codes 0 and 1.
 */
package com.brilabex.garvivo.android.views

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.brilabex.garvivo.android.R
import dialogs.ProblemFirmwaresClickListener

class ProblemFirmwaresDialog : DialogFragment() {

    internal lateinit var manufacturer: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.TransparentDialogTheme)
        // A back press or a touch outside does not dismiss this dialog.
        isCancelable = false
        // The "manufacturer" argument is required, and a missing or null value throws here, before
        // any view is created.
        manufacturer = requireArguments().getString("manufacturer")!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_problem_device, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val buttonOk = view.findViewById<Button>(R.id.action)
        buttonOk.setOnClickListener(ProblemFirmwaresClickListener(this, 0))
        val buttonClose = view.findViewById<View>(R.id.close)
        buttonClose.setOnClickListener(
            ProblemFirmwaresClickListener(
                this,
                1
            )
        )
        val tvDescription = view.findViewById<TextView>(R.id.description)

        val description = getString(R.string.problem_device_description, manufacturer)
        // The manufacturer is inserted before the HTML is parsed, so any markup inside it is
        // rendered as markup as well.
        val html = Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY)
        tvDescription.text = html
    }
}
