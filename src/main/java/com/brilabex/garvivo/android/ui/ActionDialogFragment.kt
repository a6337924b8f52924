/*
 * Base dialog that fills one shared layout with a title, description and action button taken from
 * four abstract hooks. onCreate applies a no-title transparent style, and onViewCreated binds the
 * text and click handlers, so subclasses supply only the content and what the action does.
 */
package com.brilabex.garvivo.android.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.brilabex.garvivo.android.R

abstract class ActionDialogFragment : DialogFragment() {

    abstract fun getTitleText(): String
    abstract fun getDescriptionText(): String
    abstract fun getActionText(): String
    abstract fun onActionClicked()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is built, or it has no effect.
        setStyle(STYLE_NO_TITLE, R.style.TransparentDialogTheme)
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_action, container, false)

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.title).text = getTitleText()
        view.findViewById<TextView>(R.id.description).text = getDescriptionText()
        view.findViewById<Button>(R.id.action).apply {
            text = getActionText()
            setOnClickListener { onActionClicked() }
        }
        // The close view only dismisses the dialog; the action button calls onActionClicked and
        // does not dismiss it.
        view.findViewById<View>(R.id.close).setOnClickListener { dismiss() }
        view.findViewById<ImageView>(R.id.image).setImageResource(R.drawable.ic_alert)
    }
}
