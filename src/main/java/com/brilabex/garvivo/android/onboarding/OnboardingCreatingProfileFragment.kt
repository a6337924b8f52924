/*
 * Onboarding step that shows a "creating profile" progress screen. onViewCreated binds the views
 * and the next button. The first onResume starts an 8-second progress animation whose listener
 * gets this fragment, and logs an analytics event. Every resume marks this step as current in
 * OnboardingFlowRepository. The view must exist before onResume, because the animation uses the
 * lateinit progressBar.
 */
package com.brilabex.garvivo.android.onboarding

import aa.IndexedClickListener
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.views.AnimatedImageView
import com.brilabex.garvivo.android.views.CreatingProfileItemView
import hm.OnboardingPaywallType
import kotlinx.coroutines.Job
import nm.ProgressBarAnimation
import qd.OnboardingProgressListener
import tj.Analytics
import vk.OnboardingActionClickListener
import wj.OnboardingFlowRepository
import ys.Reporter

class OnboardingCreatingProfileFragment : Fragment() {
    private lateinit var progressBar: ProgressBar
    private var progressText: TextView? = null
    private var item1: CreatingProfileItemView? = null
    private var item2: CreatingProfileItemView? = null
    private var item3: CreatingProfileItemView? = null
    private var actionClickListener: OnboardingActionClickListener? = null
    private lateinit var btnNext: Button
    /**
     * Survives view recreation, so returning to this fragment does not restart the progress
     * animation or log the shown event again.
     */
    private var animationStarted = false
    private var animatedImageView: AnimatedImageView? = null
    private var job: Job? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // If the host activity does not implement the interface, the error is only logged and
            // actionClickListener stays null.
            actionClickListener = context as OnboardingActionClickListener
        } catch (e: ClassCastException) {
            Reporter.logger.error("$context must implement OnbordingActionClickListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_onboarding_creating_profile, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the running progress animation when the view goes away, so it does not keep
        // driving a detached ProgressBar.
        progressBar.clearAnimation()
    }

    override fun onDestroy() {
        super.onDestroy()
        job?.cancel()
    }

    override fun onResume() {
        super.onResume()

        if (!animationStarted) {
            animationStarted = true

            //setup radial pro bar animation
            val pbAnimator = ProgressBarAnimation(progressBar, 0f, 100f, OnboardingProgressListener(this))
            // The bar fills from 0 to 100 over 8000 ms, and OnboardingProgressListener is given
            // this fragment to react to the animation.
            pbAnimator.duration = 8000
            progressBar.startAnimation(pbAnimator)
            progressBar.animation

            Analytics.logEvent("OnboardCreateProfileShown")
        }

        //update tracker
        val currentPage = OnboardingFlowRepository.getCurrent()
        // Runs on every resume, not only the first, so the flow repository is set to this step
        // even after returning from another screen.
        OnboardingFlowRepository.setCurrent(OnboardingPaywallType.ONBOARDING_CREATING_PROFILE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        progressBar = view.findViewById(R.id.main_progressbar)
        progressText = view.findViewById(R.id.progress_tv)
        item1 = view.findViewById(R.id.item_1)
        item2 = view.findViewById(R.id.item_2)
        item3 = view.findViewById(R.id.item_3)
        animatedImageView = view.findViewById(R.id.animatedImageView)
        btnNext = view.findViewById(R.id.btn_next)

        // The click is routed through IndexedClickListener with this fragment and index 26,
        // instead of through actionClickListener.
        btnNext.setOnClickListener(IndexedClickListener(this, 26))

    }

    companion object {
        /**
         * Takes no arguments, so every instance is built the same way.
         */
        fun newInstance(): OnboardingCreatingProfileFragment {
            val fragment = OnboardingCreatingProfileFragment()

            return fragment
        }
    }
}
