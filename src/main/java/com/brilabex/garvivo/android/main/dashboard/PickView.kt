/*
 * Shows a MappableImage as a circular pick avatar, loading its URL with the same appended params
 * and timestamp check as map pins, and swaps the round background to mark selection.
 */
package com.brilabex.garvivo.android.main.dashboard

import android.content.Context
import android.util.AttributeSet

import app.mapitems.MappableImage

import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.views.HttpImageView

import strings.MessageBuilder

class PickView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : HttpImageView(context, attrs, defStyleAttr) {

    /**
     * avatar.updated goes as the image timestamp, and no handler is passed.
     */
    fun setImage(avatar: MappableImage) {
        load(
            MessageBuilder.withParams(
                avatar.url,
                "?circle&56dp"
            ),
            avatar.updated,
            null
        )
    }

    /**
     * The superclass call runs first so the selected state is set before the background changes.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        setBackgroundResource(if (selected) R.drawable.bg_circle_selected else R.drawable.bg_circle_white)
    }
}
