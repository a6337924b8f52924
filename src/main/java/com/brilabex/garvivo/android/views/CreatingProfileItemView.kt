/*
 * A row that starts in a pending state and switches to a completed look once it is told that
 * progress reached 100. On inflation, the progress bar gets a 0..100 range starting at 0 and the
 * checkmark is hidden. When attributes are supplied, the description text is also set and
 * disabled. onProgressUpdate is the only path that reveals the checkmark and background and
 * re-enables the text.
 */
package com.brilabex.garvivo.android.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.brilabex.garvivo.android.R.styleable as MapViewAttrs
import com.brilabex.garvivo.android.R
import wellenor.ProgressUpdateListener

class CreatingProfileItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), ProgressUpdateListener {

    private val itemBackground: AppCompatImageView?
    private val checkmarkView: AppCompatImageView?
    private val progressBar: ProgressBar?
    private val descriptionView: TextView?

    init {
        LayoutInflater.from(context).inflate(R.layout.creating_profile_item_layout, this, true)

        itemBackground = findViewById(R.id.item_bg)
        checkmarkView = findViewById(R.id.checkmark)
        progressBar = findViewById(R.id.progressbar)
        descriptionView = findViewById(R.id.tv_description)

        progressBar?.max = 100
        progressBar?.progress = 0
        checkmarkView?.visibility = View.INVISIBLE

        attrs?.let {
            // Index 0 of the styleable array supplies the description text, and the TypedArray is
            // recycled once it has been read.
            val a = context.obtainStyledAttributes(attrs, MapViewAttrs.CreatingProfileItemView, 0, 0)
            val text = a.getText(0)
            descriptionView?.text = text
            descriptionView?.isEnabled = false
            a.recycle()
        }
    }

    fun setMainProgressLevel(progress: Int) {
    }

    override fun clearAnimation() {
        super.clearAnimation()
        // Also stops the inner progress bar's animation, since the base call only affects this
        // layout itself.
        progressBar?.clearAnimation()
    }

    override fun onProgressUpdate(progress: Int) {
        // Only exactly 100 triggers completion, so 99 or 150 leave the view unchanged, and nothing
        // here reverts it once it is completed.
        if (progress == 100) {
            progressBar?.clearAnimation()
            progressBar?.visibility = View.INVISIBLE
            descriptionView?.isEnabled = true
            itemBackground?.visibility = View.VISIBLE
            checkmarkView?.visibility = View.VISIBLE
        }
    }
}
