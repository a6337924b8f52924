/*
 * Shows R.layout.animation_layout in a dialog whose window has a transparent background and may
 * extend past the screen limits.
 */
package com.brilabex.garvivo.android.views

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.brilabex.garvivo.android.R

class AnimationDialog : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val style = STYLE_NORMAL
        val theme = R.style.Theme_Transparent_StatusBar
        // The style has to be set in onCreate, before the dialog and its window are created, for
        // the theme to take effect.
        setStyle(style, theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.animation_layout, container)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
    }

    fun dismissAnimated() {
        // The fragment-manager path removes the fragment without failing if state was already
        // saved; otherwise only the underlying Dialog is dismissed.
        if (fragmentManager != null && userVisibleHint) {
            dismissAllowingStateLoss()
        } else {
            dialog?.dismiss()
        }
    }
}
