/*
 * Shows the user's invite code and its QR image and lets them send the code by SMS. onCreate
 * builds an InAppInviteViewModel from a ResourceProvider and tracks an opened event carrying the
 * remote-config onboarding flow. onViewCreated binds the views and subscribes to the view model's
 * qrCode, notification, loading and code streams, each observed on b_2.a(). The view-level
 * subscriptions are cleared in onDestroyView, while the view model's own disposables are cleared
 * only in onDestroy.
 */
package com.brilabex.garvivo.android.invites.inapp

import analytics.Analytics
import analytics.InAppInviteOpenedEvent

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax

import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.R

import common.ResourceProvider
import common.setVisibility

import invite.InAppInviteViewModel

import pt.b_2

class InAppInviteFragment : Fragment() {
    /**
     * Uses clear rather than dispose, so the container stays usable and a recreated view can add
     * new subscriptions to it.
     */
    private val disposables = CompositeDisposable()
    /**
     * Set in onCreate. While it is null, every stream chain in onViewCreated yields null instead
     * of subscribing.
     */
    private var viewModel: InAppInviteViewModel? = null

    private var codeView: TextView? = null
    private var qrCodeHolder: View? = null
    private var qrCodeImage: ImageView? = null
    /**
     * Assigned in onCreate by casting the host activity, so a host that is not a BaseActivity
     * throws ClassCastException there.
     */
    private lateinit var baseActivity: BaseActivity
    /**
     * Assigned in onViewCreated before the loading stream is subscribed, so the subscriber's
     * captured view is always initialised.
     */
    private lateinit var loading: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        baseActivity = activity as BaseActivity
        ResourceProvider(baseActivity).let { resourceProvider ->
            viewModel = InAppInviteViewModel(resourceProvider)
        }

        (requireContext().applicationContext as App)
            .remoteConfig
            .getOnboardingFlow()
            .run { Analytics.track(InAppInviteOpenedEvent(this)) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_onboarding_invite_inapp, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases this fragment's subscriptions when the view is destroyed.
        disposables.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the view model's work when the fragment goes away; this does nothing while
        // viewModel is null.
        viewModel?.disposables?.clear()
    }

    /**
     * Each stream is converted with BackpressureStrategy.LATEST, so only the newest value is kept
     * if the subscriber falls behind. RequestMax makes each subscriber request an unbounded number
     * of items.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        codeView = view.findViewById(R.id.code)
        qrCodeImage = view.findViewById(R.id.qr_code)
        qrCodeHolder = view.findViewById(R.id.qr_code_holder)
        loading = view.findViewById(R.id.loading)
        // The cast throws if this fragment is hosted by any activity other than
        // InAppInviteActivity.
        view.findViewById<View>(R.id.close).setOnClickListener { (activity as InAppInviteActivity).finish() }

        view.findViewById<View>(R.id.action).setOnClickListener { sendCodeOverSms() }

        // each subscriber subscribes with the default error handling and is kept for disposal
        disposables.addAll(
            *arrayOf<io.reactivex.disposables.Disposable?>(
                viewModel?.qrCode?.toFlowable(io.reactivex.BackpressureStrategy.LATEST)
                    ?.observeOn(b_2.a())
                    ?.let { flowable ->
                        io.reactivex.internal.subscribers.LambdaSubscriber(
                            ::showQrCode,
                            Functions.ON_ERROR_MISSING,
                            Functions.EMPTY_ACTION,
                            RequestMax.INSTANCE
                        ).also { flowable.subscribe(it) }
                    },
                viewModel?.notification?.toFlowable(io.reactivex.BackpressureStrategy.LATEST)
                    ?.observeOn(b_2.a())
                    ?.let { flowable ->
                        io.reactivex.internal.subscribers.LambdaSubscriber<String>(
                            baseActivity::showNotification,
                            Functions.ON_ERROR_MISSING,
                            Functions.EMPTY_ACTION,
                            RequestMax.INSTANCE
                        ).also { flowable.subscribe(it) }
                    },
                viewModel?.loading?.toFlowable(io.reactivex.BackpressureStrategy.LATEST)
                    ?.observeOn(b_2.a())
                    ?.let { flowable ->
                        val loadingView = loading
                        // The lambda captures the current loading view in a local copy. Each
                        // Boolean from the stream is passed to setVisibility on that view.
                        io.reactivex.internal.subscribers.LambdaSubscriber<Boolean>(
                            { loadingView.setVisibility(it) },
                            Functions.ON_ERROR_MISSING,
                            Functions.EMPTY_ACTION,
                            RequestMax.INSTANCE
                        ).also { flowable.subscribe(it) }
                    },
                viewModel?.code?.toFlowable(io.reactivex.BackpressureStrategy.LATEST)
                    ?.observeOn(b_2.a())
                    ?.let { flowable ->
                        io.reactivex.internal.subscribers.LambdaSubscriber(
                            ::fillCode,
                            Functions.ON_ERROR_MISSING,
                            Functions.EMPTY_ACTION,
                            RequestMax.INSTANCE
                        ).also { flowable.subscribe(it) }
                    }
            )
        )
    }

    private fun showQrCode(bitmap: Bitmap) {
        qrCodeImage?.setImageBitmap(bitmap)
        // The holder only becomes visible once a bitmap arrives, and nothing in this class hides
        // it again.
        qrCodeHolder?.visibility = View.VISIBLE
    }

    private fun fillCode(code: String) {
        // sendCodeOverSms reads the code back from this view, so the SMS body matches whatever the
        // view currently shows.
        codeView?.text = code
    }

    private fun sendCodeOverSms() {
        // Before onViewCreated, codeView is null and the tap does nothing. After that, the view's
        // current text is sent even if no code has arrived yet.
        val code = codeView?.text?.toString() ?: return
        // ACTION_SENDTO with a bare "smsto:" URI names no recipient, so the messaging app opens
        // with the body prefilled and the user picks who to send it to. If no app handles the
        // intent, startActivity throws ActivityNotFoundException.
        startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")).putExtra("sms_body", code))
    }
}
