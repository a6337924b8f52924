/*
 * A ConstraintLayout that inflates the paywall item layout into itself and shows one description
 * text. The text comes from the XML attribute at construction or from setDescription afterwards.
 * The description TextView is found once and updated null-safely.
 */
package com.brilabex.garvivo.android.views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.R.styleable as Styleable

class FamioPaywallItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val descriptionView: TextView?

    init {
        LayoutInflater.from(context).inflate(
            R.layout.famio_paywall_item_layout,
            this,
            true
        )

        findViewById<AppCompatImageView>(R.id.checkmark)
        descriptionView = findViewById(R.id.tv_description)

        // Without XML attributes, for example when the view is built in code, the layout's default
        // text remains.
        attrs?.let {
            val attributes: TypedArray =
                getContext().obtainStyledAttributes(
                    attrs,
                    Styleable.FamioPaywallItemView,
                    0, 0
                )
            // Index 0 holds the description text
            val description = attributes.getText(0)
            descriptionView?.text = description
            attributes.recycle()
        }
    }

    /**
     * This replaces any text set from XML; if the layout has no tv_description, the call does
     * nothing.
     */
    fun setDescription(description: String) {
        descriptionView?.text = description
    }
}
