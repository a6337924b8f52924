/*
 * Shows the current user's invite QR code, avatar and name, plus a scan button that opens the QR
 * scanner once camera permission is held. onCreate takes the host BaseActivity, looks up the
 * logged-in member and builds InviteViaQrViewModel, whose constructor starts producing the
 * screen's values. onViewCreated binds the views and subscribes to the view model's four subjects
 * on the main thread. View subscriptions are cleared in onDestroyView and the view model's own in
 * onDestroy; analytics fire once per creation and again on every resume.
 */
package com.brilabex.garvivo.android.invites.qr

import analytics.events.Analytics
import analytics.events.AnalyticsEvent
import analytics.events.InviteScreenShownEvent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import android.Manifest
import com.brilabex.garvivo.android.permission.data.PermissionsUtils
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.invites.qr.scan.ScanQrInviteActivity
import com.brilabex.garvivo.android.utils.ContextStrings
import com.brilabex.garvivo.android.utils.UserPreferences
import com.brilabex.garvivo.android.utils.setVisibility
import com.brilabex.garvivo.android.views.HttpImageView
import app.dispatch3.DispatchingCallback
import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import o6.r0_2

class InviteViaQrFragment : Fragment() {

    /**
     * Assigned in onViewCreated; showQrCode writes into it.
     */
    lateinit var qrCodeView: ImageView
    lateinit var loading: View
    private lateinit var avatarView: HttpImageView
    private lateinit var userNameView: TextView

    /**
     * Cleared rather than disposed in onDestroyView, so the same container can take new
     * subscriptions if the view is created again.
     */
    private val disposables = CompositeDisposable()

    /**
     * The cast throws ClassCastException if the fragment is hosted by anything other than a
     * BaseActivity.
     */
    private lateinit var baseActivity: BaseActivity

    /**
     * Assigned in onCreate; the safe calls below only matter if it is still null.
     */
    private var viewModel: InviteViaQrViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        baseActivity = activity as BaseActivity

        // The lookup may give no member; the view model then emits nothing on memberSubject and
        // the name and avatar stay empty.
        val member = BaseActivity.findMember(baseActivity.session.loginResponse.ID)
        val resources = ContextStrings(baseActivity)

        // The view model starts its work in its constructor, before this fragment's view or
        // subscriptions exist.
        viewModel = InviteViaQrViewModel(resources, member)

        Analytics.track(InviteScreenShownEvent.instance)
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_invite_via_qr, parent, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the view model's pending one-second QR timer, so QrCodeTask does not run after
        // the fragment is destroyed.
        viewModel?.disposables?.clear()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Request code of the permission needed to scan a QR invite
            19507 -> {
                // Android delivers empty result arrays when the permission request is interrupted;
                // that case is ignored.
                if (grantResults.size == 0) return
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Same intent the scan button starts, so granting the camera permission leads
                    // straight into the scanner.
                    startActivity(ScanQrInviteActivity.createIntent(requireContext(), false, true))
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val flowOrigin = UserPreferences.getInstance(requireContext()).onboardingFlow
        // The !! throws if no onboarding flow is stored in the user preferences.
        Analytics.track(AnalyticsEvent.MyQrCodeShownEvent(flowOrigin!!))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        qrCodeView = view.findViewById(R.id.qr_code)
        loading = view.findViewById(R.id.loading)

        avatarView = view.findViewById(R.id.imageView_avatar)
        userNameView = view.findViewById(R.id.userName)

        val buttonScan = view.findViewById<View>(R.id.scan).apply {
            // The scanner needs the camera; without it the permission is asked first (answered in onRequestPermissionsResult).
            setOnClickListener {
                if (PermissionsUtils.hasPermission(requireContext(), Manifest.permission.CAMERA)) {
                    startActivity(ScanQrInviteActivity.createIntent(requireContext(), false, true))
                } else {
                    requestPermissions(arrayOf(Manifest.permission.CAMERA), 19507)
                }
            }
        }
        val listenerForInsetsScan = DispatchingCallback(12, buttonScan, this)
        r0_2.m(view, listenerForInsetsScan)

        // LATEST keeps only the newest value of each subject when the main thread falls behind.
        val strategy = BackpressureStrategy.LATEST

        val qrCodeDisposable = viewModel?.qrCodeSubject
            ?.toFlowable(strategy)
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(::showQrCode)

        val notificationDisposable = viewModel?.notificationSubject
            ?.toFlowable(strategy)
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(baseActivity::showNotificationText)

        val loadingDisposable = viewModel?.loadingSubject
            ?.toFlowable(strategy)
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe { loading.setVisibility(it) }

        val memberDisposable = viewModel?.memberSubject
            ?.toFlowable(strategy)
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(::fillMember)

        // All four streams are kept together so onDestroyView clears them at once.
        disposables.addAll(
                qrCodeDisposable,
                notificationDisposable,
                loadingDisposable,
                memberDisposable)
    }

    private fun showQrCode(bitmap: Bitmap) {
        qrCodeView.setImageBitmap(bitmap)
    }

    private fun fillMember(memberUiModel: InviteViaQrViewModel.MemberUiModel) {
        // The avatar URL and its lastImageUpdate value are passed to HttpImageView.load along with
        // null.
        avatarView.load(memberUiModel.image, memberUiModel.lastImageUpdate, null)
        userNameView.text = memberUiModel.name
    }
}
