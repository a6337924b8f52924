/*
 * Builds the invite-by-phone card: the constructor inflates the layout, keeps the opened and
 * collapsed panels, phone field and country controls, and wires nine click listeners.
 * submitPhoneNumber reads the field; if text is present and a listener is attached, it casts the
 * listener to InviteFlowController, logs "start", ensures the selected group has an invite code or
 * link, and emits a pseudo-user invite request. selectCountry sets the dialling code text that
 * getPhoneNumber later prepends to the typed number. Until a listener is attached, a submit with
 * text does nothing.
 */
package com.brilabex.garvivo.android.main.dashboard.starttracking

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import android.text.Editable
import android.text.TextWatcher
import androidx.constraintlayout.widget.ConstraintLayout

import analytics.events.GroupInviteTypes

import api.ApiClient

import com.google.android.material.textfield.TextInputLayout
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.data.api.FamilyEnableCodeRequest

import invite.EnableCodeListener
import invite.InviteFlowController
import invite.InviteFlowListener
import invite.PseudoUserLocateViewModel
import invite.LanmeRenClickListener

import app.invite2.InviteLinkGenerator

import app.dispatch5.GroupManager
import app.background.MemberRepository as MemberManager

import naming.DefaultNameProvider

/**
 * Phone number card for inviting a contact. Every tap is routed through a
 * LanmeRenClickListener, which gets its own index.
 */
class LanmeRenView : ConstraintLayout {

    val openedView : View
    val collapsedView : View
    private val countryCodeView : TextView
    private val countryFlag : ImageView
    private val phoneNumberField : EditText
    private val phoneNumberLayout : TextInputLayout
    /**
     * Must be an InviteFlowController when a number is submitted, because submitPhoneNumber casts
     * it without a check.
     */
    var lanmeRenListener : InviteFlowListener? = null
    private val scanQrButton: View

    companion object {
        /** Starts inviting the entered phone number, or shows an error when it is empty. */
        @JvmStatic
        fun submitPhoneNumber(view: LanmeRenView) {
            val editText = view.phoneNumberField
            val layout = view.phoneNumberLayout
            val text = editText.text
            // Null or empty text falls through to the error below; non-empty text always returns
            // at the end of this branch, even with no listener attached.
            if (text != null && text.length != 0) {
                val listener = view.lanmeRenListener
                if (listener != null) {
                    val phoneNumber = view.getPhoneNumber()
                    val controller = listener as InviteFlowController
                    controller.trackInviteEvent("start")
                    val viewModel = controller.viewModel
                    // With no group code, the card shows progress and sends a
                    // FamilyEnableCodeRequest handled by EnableCodeListener; the invite event
                    // below is still emitted in this same call. getContext() must be non-null here
                    // because of the !!.
                    if (GroupManager.getSelectedGroup()?.code == null) {
                        // The group has no invite code yet, request one first
                        viewModel.progressEvent.emit(true)
                        val requestContext = viewModel.contextProvider.getContext()!!
                        val apiClient = ApiClient(requestContext, false)
                        val responseListener = EnableCodeListener(viewModel)
                        val userHash = MemberManager.getCurrentUserHash()
                        val groupId = GroupManager.selectedGroupId
                        apiClient.send(responseListener, FamilyEnableCodeRequest(userHash, groupId, true))
                    } else if (!viewModel.isInviteLinkRequested) {
                        var nameFixed = MemberManager.getCurrentMember()?.nameFixed
                        viewModel.isInviteLinkRequested = true
                        val code = GroupManager.getSelectedGroup()?.code
                        val userId = MemberManager.getCurrentUserId()
                        if (nameFixed == null || nameFixed.length == 0) {
                            nameFixed = DefaultNameProvider.getDefaultName()
                        }
                        if (code != null) {
                            InviteLinkGenerator.generateInviteLink(code, userId, nameFixed, null)
                        }
                    }
                    // Phone and name both get the combined number, e.g. "+49" and "1234" give
                    // "+491234" for each.
                    viewModel.invitePhone = phoneNumber
                    viewModel.inviteName = phoneNumber
                    viewModel.inviteEvent.emit(
                        PseudoUserLocateViewModel.InviteRequest(
                            GroupInviteTypes.PSEUDO,
                            viewModel.invitePhone,
                            viewModel.inviteName
                        )
                    )
                }
                return
            }
            // Reached only for an empty field; the text watcher clears this error on the next
            // edit.
            layout.setErrorEnabled(false)
            layout.setError(view.context.getString(R.string.phone_error_message))
        }
    }

    /**
     * Both shorter constructors delegate to the three-argument one, which assigns every val field
     * exactly once.
     */
    constructor(context: Context): this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?)
            : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int)
            : super(context, attributeSet, defStyle) {

        // Inflates into this card, which must happen before the findViewById lookups below.
        inflate(context, R.layout.tracking_by_phone_layout, this)

        openedView = findViewById(R.id.opened_view)
        collapsedView = findViewById(R.id.collapsed_view)

        phoneNumberField = findViewById(R.id.phoneNumber)
        phoneNumberLayout = findViewById<TextInputLayout>(R.id.phoneNumberLayout)
        countryFlag = findViewById(R.id.country_flag)
        countryCodeView = findViewById(R.id.country_code)
        val startTrackingButton: Button = findViewById(R.id.start_tracking)
        val laterButton: TextView = findViewById(R.id.later)
        scanQrButton = findViewById<View>(R.id.scan_qr_code)

        // Typing clears the empty-number error.
        phoneNumberField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) { phoneNumberLayout.error = null }
        })

        // Indices run 0 to 8 across this constructor, one per control: scan, country code, flag,
        // start, contacts icon, contacts text, close, later, collapsed panel.
        scanQrButton.setOnClickListener(LanmeRenClickListener(this, 0))

        countryCodeView.setOnClickListener(LanmeRenClickListener(this, 1))

        countryFlag.setOnClickListener(LanmeRenClickListener(this, 2))

        startTrackingButton.setOnClickListener(LanmeRenClickListener(this, 3))

        findViewById<View>(R.id.ic_add_from_contacts).setOnClickListener(LanmeRenClickListener(this, 4))

        val addFromContacts = findViewById<TextView>(R.id.add_from_contacts)
        addFromContacts.setOnClickListener(LanmeRenClickListener(this, 5))

        addFromContacts.setTypeface(addFromContacts.getTypeface(), Typeface.BOLD)
        val close = findViewById<View>(R.id.close)
        close.setOnClickListener(LanmeRenClickListener(this, 6))

        // The close control gets a listener but starts GONE, so it cannot be tapped until made
        // visible.
        close.setVisibility(View.GONE)
        val titleTextView = findViewById<TextView>(R.id.title)
        val titleTextView2 = findViewById<TextView>(R.id.title2)
        val typeFaceBold = Typeface.BOLD
        titleTextView.setTypeface(titleTextView.getTypeface(), typeFaceBold)

        titleTextView2.setTypeface(titleTextView2.getTypeface(), typeFaceBold)

        startTrackingButton.setTypeface(startTrackingButton.getTypeface(), typeFaceBold)
        laterButton.setOnClickListener(LanmeRenClickListener(this, 7))

        collapsedView.setOnClickListener(LanmeRenClickListener(this, 8))
    }

    /**
     * The leading "" forces String concatenation of the two CharSequences with no separator or
     * cleanup, so spaces typed in the field stay in the result.
     */
    private fun getPhoneNumber(): String {
        val countryCode = countryCodeView.getText()
        val phoneNumber = phoneNumberField.getText()
        return "" + countryCode + phoneNumber
    }

    /**
     * Same effect as assigning lanmeRenListener directly.
     */
    fun setLanmeRenClickListener(listener: InviteFlowListener) {
        lanmeRenListener = listener
    }

    /** Shows the chosen country's dialling code and flag; null keeps the current ones. */
    fun selectCountry(country: com.brilabex.garvivo.android.trackybyphone.data.Country?) {
        if (country == null) return
        // Adds the plus sign, so phoneCode "49" shows as "+49", and getPhoneNumber copies it as
        // is.
        countryCodeView.text = "+" + country.phoneCode
        countryFlag.setImageResource(com.garvivo.flags.Flag.ofCountry(country.isoCode, false))
    }
}
