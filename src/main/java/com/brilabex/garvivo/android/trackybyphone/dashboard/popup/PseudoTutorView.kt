/*
 * A ConstraintLayout that inflates the tutorial hint layout, caches its title, message, close
 * button, arrow and "already registered" views, and, when built from XML, reads the hint type,
 * title and description from styled attributes. setListener later wires those views to a
 * TutorPresenter and picks the root click handler from `type`. `type` is only assigned in init
 * when an AttributeSet exists, so a view built in code must have `type` set before setListener is
 * called. The text setters can replace the attribute text at any time.
 */
package com.brilabex.garvivo.android.trackybyphone.dashboard.popup

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import app.listeners.ClickDispatcher
import app.listeners.MapViewAttrs
import com.brilabex.garvivo.android.R
import app.tutorial.IgnoreClickListener
import app.tutorial.TutorClickListener
import app.tutorial.TutorPresenter
import app.tutorial.TutorialType

class PseudoTutorView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) :
    ConstraintLayout(context, attributeSet, defStyle) {
    private val titleView: TextView
    private val descriptionView: TextView
    val closeButton: ImageView
    private val alreadyRegisteredGroup: Group
    private val alreadyRegisteredText: TextView
    val arrowView: View
    /**
     * Left uninitialized when there is no AttributeSet; reading it before assignment, as
     * setListener does, throws UninitializedPropertyAccessException.
     */
    lateinit var type: TutorialType

    init {
        View.inflate(context, R.layout.tutorial_hint_layout, this)
        titleView = findViewById(R.id.title)
        descriptionView = findViewById(R.id.message)
        closeButton = findViewById(R.id.close)
        alreadyRegisteredGroup = findViewById(R.id.already_registered)
        alreadyRegisteredText = findViewById(R.id.tv_already_registered)
        arrowView = findViewById(R.id.arrow)
        // Passing the current typeface along with BOLD keeps the layout's font family while
        // forcing bold weight.
        titleView.setTypeface(titleView.typeface, Typeface.BOLD)
        alreadyRegisteredText.setTypeface(alreadyRegisteredText.typeface, Typeface.BOLD)
        if (attributeSet != null) {
            val attributes = this.context.obtainStyledAttributes(
                attributeSet, MapViewAttrs.PseudoTutorView, 0, 0
            )
            // Index 2 of the styleable array is the type; a missing attribute yields 0, which must
            // still match some TutorialType value or construction throws.
            val typeValue = attributes.getInt(
                2,
                0
            )
            // Unknown type values are rejected
            type = TutorialType.values().firstOrNull { it.value == typeValue }
                ?: throw IllegalArgumentException()
            val title =
                attributes.getText(1)
            val description = attributes.getText(
                0
            )
            titleView.text = title
            descriptionView.text = description
            // All reads are done before recycling, since the TypedArray must not be used after
            // recycle().
            attributes.recycle()
            // Only the INPUT_NAME hint shows the already-registered group; GONE removes it from
            // layout for every other type, and without attributes the layout's own visibility
            // stays.
            alreadyRegisteredGroup.visibility =
                if (type == TutorialType.INPUT_NAME) View.VISIBLE else View.GONE
        }
    }

    fun setTitleText(titleText: String) {
        titleView.text = titleText
    }

    fun setDescriptionText(descriptionText: String) {
        descriptionView.text = descriptionText
    }

    /**
     * Calling this again replaces all four listeners. For an ADD_YOUR_PHOTO hint the whole view
     * reports code 2 when tapped; every other type gets an IgnoreClickListener on the root
     * instead.
     */
    fun setListener(listener: TutorPresenter) {
        closeButton.setOnClickListener(ClickDispatcher(9, listener, this))
        arrowView.setOnClickListener(TutorClickListener(listener, 0))
        alreadyRegisteredText.setOnClickListener(TutorClickListener(listener, 1))
        if (type == TutorialType.ADD_YOUR_PHOTO) {
            setOnClickListener(TutorClickListener(listener, 2))
        } else {
            setOnClickListener(IgnoreClickListener())
        }
    }

    companion object {
        const val ZERO = 0

        @JvmStatic
        fun ignoreClick(view: View?) {
            // Intentionally empty.
        }
    }
}
