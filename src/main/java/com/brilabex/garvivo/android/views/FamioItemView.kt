/*
 * A ConstraintLayout that inflates an item layout into itself and sets the background image,
 * description text and text colour from XML attributes, based on a selected flag. The description
 * TextView is looked up once and kept. All later updates go through it null-safely. After
 * construction, setDescription changes the text and setSelectedItem changes only the text colour.
 */
package com.brilabex.garvivo.android.views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.R.styleable as Styleable

class FamioItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val descriptionView: TextView?

    init {
        // Passing attachToRoot as true makes this view the parent of the inflated children, so the
        // findViewById calls below search inside them.
        LayoutInflater.from(context).inflate(
            R.layout.famio_item_layout,
            this,
            true
        )

        val itemBg = findViewById<AppCompatImageView>(R.id.item_bg)
        val checkmark = findViewById<AppCompatImageView>(R.id.checkmark)
        descriptionView = findViewById(R.id.tv_description)

        // Attributes are read only when the view is inflated from XML; a view built in code keeps
        // the layout's own defaults.
        attrs?.let {
            val attributes: TypedArray =
                getContext().obtainStyledAttributes(
                    attrs,
                    Styleable.FamioItemView,
                    0, 0
                )
            // Index 0 holds the description text, index 1 the selected state
            val description = attributes.getText(0)
            // A missing attribute counts as unselected, so plain XML use gets
            // bg_famio_item_unselected and general1 text.
            val isSelected = attributes.getBoolean(1, false)
            itemBg?.setImageResource(if (isSelected) R.drawable.bg_famio_item_selected else R.drawable.bg_famio_item_unselected)
            descriptionView?.text = description
            val textColor =
                ContextCompat.getColor(getContext(), if (isSelected) R.color.orange_famio else R.color.general1)
            descriptionView?.setTextColor(textColor)
            // The TypedArray is recycled after every value has been read and must not be touched
            // afterwards.
            attributes.recycle()
        }
    }

    fun setDescription(@StringRes resId: Int) {
        descriptionView?.setText(resId)
    }

    /**
     * The background image chosen at construction stays as it was; only the colour follows the new
     * state.
     */
    fun setSelectedItem(isSelected: Boolean) {
        val textColor =
            ContextCompat.getColor(context, if (isSelected) R.color.orange_famio else R.color.general1)
        descriptionView?.setTextColor(textColor)
    }
}
