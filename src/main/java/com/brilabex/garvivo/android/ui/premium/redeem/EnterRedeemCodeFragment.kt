/*
 * Lets the user type a redeem code, sends it with the stored user hash in a SubscribeRequest, and
 * handles the reply. onCreateView must run first, because it binds editTextCode and errorView,
 * which submitCode, showError and onResponse then use. An error reply shows a message under the
 * field. A SubscribeResponse stores the new expiry in BillingManager and publishes the premium
 * state.
 */
package com.brilabex.garvivo.android.ui.premium.redeem

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.navigation.findNavController

import api.ApiClient
import api.ApiResponseListener

import app.listeners.EditorActionHandler

import billing2.BillingManager

import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.data.api.RequestBase
import com.brilabex.garvivo.android.data.api.ResponseBase
import com.brilabex.garvivo.android.data.api.SubscribeRequest
import com.brilabex.garvivo.android.data.api.SubscribeResponse
import com.brilabex.garvivo.android.ui.premium.PremiumActivity
import com.brilabex.garvivo.android.utils.UserPreferences

import tasks.ShowKeyboardRunnable

import ui.listeners.CodeFormatWatcher

class EnterRedeemCodeFragment : Fragment(), ApiResponseListener {

  lateinit var editTextCode: EditText
  lateinit var errorView: TextView

  companion object {
    const val defaultCode: Int = 0
  }

  /**
   * The host activity must be a PremiumActivity with a login response, or the cast fails. The
   * reply comes back to onResponse, because this fragment is passed to the client as the listener.
   */
  fun submitCode() {
    val session: UserPreferences = (activity as PremiumActivity).session
    val code: String = editTextCode.text.toString()

    val client: ApiClient = ApiClient(requireContext(), false)
    client.send(this, SubscribeRequest(session.loginResponse.UserHash, code))
  }

  fun showError(error: String) {
    // An empty string hides the error view, so showError("") clears it.
    errorView.visibility = if (error.isNotEmpty()) View.VISIBLE else View.GONE
    errorView.text = error
    // Posting on the field runs the keyboard runnable 200 ms later, not during this call.
    editTextCode.postDelayed(ShowKeyboardRunnable(this, 21), 200L)
  }

  override fun onResponse(request: RequestBase, response: ResponseBase) {
    // getString needs a context, so replies that arrive after the fragment detaches are dropped.
    if (context != null) {
      // Any ERROR status is shown as an invalid code, whatever caused it.
      if (response.Status == ResponseBase.ResponseStatus.ERROR) {
        val message = getString(R.string.subscription_invalid_redeem_code)
        showError(message)
        return
      }

      if (response is SubscribeResponse) {
        // The expiry is scaled by 1000 before it is stored, so 1,700,000,000 becomes
        // 1,700,000,000,000.
        val subscriptionExpires: Long = response.SubscriptionExpires * 1000L
        BillingManager.preferences.setSubscriptionExpires(subscriptionExpires)
        BillingManager.publishPremiumState()
      }
    }
  }

  override fun onFinished() {
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    val view: View = layoutInflater.inflate(
      R.layout.fragment_enter_redeem_code, container, false
    )

    view.findViewById<Button>(R.id.btn_continue).setOnClickListener {
      submitCode()
    }
    editTextCode = view.findViewById(R.id.code) as EditText
    errorView = view.findViewById(R.id.error) as TextView

    // The safe call leaves the back button unbound if the layout has no img_back view.
    view.findViewById<ImageView>(R.id.img_back)?.setOnClickListener {
      it.findNavController().navigateUp()
    }

    editTextCode.run {
      // AllCaps upper-cases the letters as they are entered. LengthFilter keeps only the first 19
      // characters, which also applies to pasted text.
      val filters: Array<out InputFilter> = arrayOf(
        InputFilter.AllCaps(),
        InputFilter.LengthFilter(19)
      )

      setFilters(filters)
      addTextChangedListener(CodeFormatWatcher(this@EnterRedeemCodeFragment))
      setOnEditorActionListener(EditorActionHandler(this@EnterRedeemCodeFragment, 4))
    }

    return view
  }
}
