/*
 * A ConstraintLayout that inflates a phone-number entry panel, finds its child views once in init
 * and wires their listeners. Editing the number clears the field's error state. The start button
 * goes through the companion startTracking, which either sets an error message on an empty field
 * or calls f() on the pi3 listener. That listener is registered through setLanmeRenClickListener.
 */
package com.brilabex.garvivo.android.trackybyphone.dashboard

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.facebook.soloader.pi3
import com.google.android.material.textfield.TextInputLayout
import com.brilabex.garvivo.android.R

class LanmeRenView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = defaultFlag
) :
    ConstraintLayout(context, attributeSet, defStyle) {
    lateinit var openedView: View
    lateinit var collapsedView: View
    lateinit var phoneNumberInput: EditText
    lateinit var phoneNumberLayout: TextInputLayout
    lateinit var countryFlag: ImageView
    lateinit var countryCode: TextView
    lateinit var startTrackingButton: Button
    lateinit var laterView: TextView
    lateinit var scanQrCodeView: View
    /**
     * Stays null until a listener is set; startTracking then does nothing for a non-empty number.
     */
    var lanmeRenListener: pi3? = null

    init {
        // Inflation must come first: the findViewById calls below look the views up inside this
        // layout, and assigning a missing view to these non-null fields would throw.
        inflate(context, R.layout.tracking_by_phone_layout, this)
        openedView = findViewById(R.id.opened_view)
        collapsedView = findViewById(R.id.collapsed_view)
        phoneNumberInput = findViewById(R.id.phoneNumber)
        phoneNumberLayout = findViewById(R.id.phoneNumberLayout)
        countryFlag = findViewById(R.id.country_flag)
        countryCode = findViewById(R.id.country_code)
        startTrackingButton = findViewById(R.id.start_tracking)
        laterView = findViewById(R.id.later)
        scanQrCodeView = findViewById(R.id.scan_qr_code)
        // Any edit turns off the error display, so an error set by startTracking stays visible
        // until the user types again.
        phoneNumberInput.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                phoneNumberLayout.isErrorEnabled = false
            }

            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

        })
        scanQrCodeView.setOnClickListener { this.closeClicked() }
        countryCode.setOnClickListener { this.onStartTracking() }
        countryFlag.setOnClickListener { this.onStartTracking() }
        startTrackingButton.setOnClickListener {
            startTracking(this)
        }
        findViewById<View>(R.id.ic_add_from_contacts).setOnClickListener { this.closeClicked() }
        val contactsView = findViewById<TextView>(R.id.add_from_contacts)
        contactsView.setOnClickListener { this.closeClicked() }
        contactsView.setTypeface(contactsView.typeface, Typeface.BOLD)
        val closeView = findViewById<View>(R.id.close)
        closeView.setOnClickListener { this.closeClicked() }
        // Hidden from construction, so its click listener only fires if other code makes it
        // visible.
        closeView.visibility = View.GONE
        val title = findViewById<TextView>(R.id.title)
        val title2 = findViewById<TextView>(R.id.title2)
        title.setTypeface(title.typeface, Typeface.BOLD)
        title2.setTypeface(title2.typeface, Typeface.BOLD)
        startTrackingButton.setTypeface(startTrackingButton.typeface, Typeface.BOLD)
        laterView.setOnClickListener { this.closeClicked() }
        collapsedView.setOnClickListener { this.closeClicked() }
    }

    private fun closeClicked() {
    }

    private fun onStartTracking() {
    }

    /**
     * Joins the country code text and the typed number with no separator, e.g. "+1" and "5551234"
     * give "+15551234".
     */
    private fun getPhoneNumber(): String {
        return "" + countryCode.text + phoneNumberInput.text
    }

    fun setLanmeRenClickListener(listener: pi3) {
        this.lanmeRenListener = listener
    }

    companion object {
        @JvmStatic
        fun startTracking(lanmeRenView: LanmeRenView) {
            // Only an empty field counts as missing; whitespace-only text takes the listener
            // branch.
            if (lanmeRenView.phoneNumberInput.text.isNullOrEmpty()) {
                lanmeRenView.phoneNumberLayout.isErrorEnabled = false
                lanmeRenView.phoneNumberLayout.error =
                    lanmeRenView.context.getString(R.string.phone_error_message)
            } else {
                // With no listener registered, nothing happens.
                lanmeRenView.lanmeRenListener?.let {
                    lanmeRenView.getPhoneNumber()
                    it.f()
                }
            }
        }

        /**
         * Zero passes no default style attribute to ConstraintLayout.
         */
        const val defaultFlag = 0
    }
}
