/*
 * Shows a privacy policy screen during onboarding: the layout is inflated, each text block is
 * filled from a string resource passed through HtmlText.format, and the next button reports to the
 * hosting context. The host must implement OnboardingActionClickListener. Both onAttach and
 * onCreate try to cast the context to it, and if the cast fails the button press does nothing.
 */
package com.brilabex.garvivo.android.onboarding

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.brilabex.garvivo.android.R

import ka.HtmlText

import vk.OnboardingActionClickListener

import ys.Logger

class OnboardingPrivacyPolicyFragment : Fragment() {

    companion object

    /**
     * Set from the host context in onAttach. It stays null when the host does not implement the
     * interface, which turns the next button into a no-op.
     */
    var actionListener: OnboardingActionClickListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A failed cast throws ClassCastException rather than yielding null, so failure is
            // handled in the catch block instead of by a null check.
            actionListener = context as OnboardingActionClickListener
        } catch (e: ClassCastException) {
            Logger.error("$context must implement OnbordingActionClickListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // Repeats the cast from onAttach. A failure here is swallowed, so the listener keeps
            // whatever onAttach assigned.
            actionListener = context as OnboardingActionClickListener
        } catch (e: ClassCastException) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fragment_onboarding_privacy_policy, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<Button>(R.id.btn_next).setOnClickListener {
            actionListener?.onActionClick()
        }

        // Every block below follows one pattern: the view id and the string resource carry the
        // same name. A new section needs both, with matching names.
        view.findViewById<TextView>(R.id.privacy_policy_text_intro).text =
            HtmlText.format(getString(R.string.privacy_policy_text_intro))
        view.findViewById<TextView>(R.id.privacy_policy_text_21).text =
            HtmlText.format(getString(R.string.privacy_policy_text_21))
        view.findViewById<TextView>(R.id.privacy_policy_text_24).text =
            HtmlText.format(getString(R.string.privacy_policy_text_24))
        view.findViewById<TextView>(R.id.privacy_policy_text_7).text =
            HtmlText.format(getString(R.string.privacy_policy_text_7))
        view.findViewById<TextView>(R.id.privacy_policy_text_8).text =
            HtmlText.format(getString(R.string.privacy_policy_text_8))
        view.findViewById<TextView>(R.id.privacy_policy_text_subject_access).text =
            HtmlText.format(getString(R.string.privacy_policy_text_subject_access))
        view.findViewById<TextView>(R.id.privacy_policy_text_personal_data).text =
            HtmlText.format(getString(R.string.privacy_policy_text_personal_data))
        view.findViewById<TextView>(R.id.privacy_policy_text_your_right).text =
            HtmlText.format(getString(R.string.privacy_policy_text_your_right))
        view.findViewById<TextView>(R.id.privacy_policy_text_12_questions).text =
            HtmlText.format(getString(R.string.privacy_policy_text_12_questions))
    }
}
