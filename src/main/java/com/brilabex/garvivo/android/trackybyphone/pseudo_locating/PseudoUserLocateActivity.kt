/*
 * Plays a staged map zoom toward a location for a contact whose name and phone come from the
 * launching intent, then hands off to the SMS app to invite them. onCreate fills the labels and
 * either asks the server to enable a code for the selected group or builds an invite link from the
 * existing code. When the map is ready it becomes the camera target, and the ZoomStepPublisher
 * starts emitting steps. The Rx subscriptions made in onStart turn each step into a camera zoom or
 * a change of visible view groups. Request code 19501 starts the SMS invite and an add-member
 * request, and the SMS app's return (22223) triggers the congratulation step.
 */
package com.brilabex.garvivo.android.trackybyphone.pseudo_locating

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.Group
import analytics.events.GroupInviteTypes
import api.ApiClient
import com.airbnb.lottie.LottieAnimationView
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.data.api.FamilyAddUserRequest
import com.brilabex.garvivo.android.data.api.FamilyEnableCodeRequest
import com.brilabex.garvivo.android.data.model.InviteMember
import com.brilabex.garvivo.android.data.model.MemberRole
import com.brilabex.garvivo.android.maps.MapView
import androidx.core.view.WindowCompat
import app.dispatch5.GroupManager
import androidx.core.view.WindowInsetsControllerCompat
import app.invite2.InviteLinkGenerator
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import app.events.MapController
import profile.ProfileNames
import wellenor.AddMemberResponseHandler
import wellenor.LoginResponseHandler
import wellenor.ZoomStepPublisher
import io.reactivex.android.schedulers.AndroidSchedulers
import c.n_2

class PseudoUserLocateActivity: BaseActivity() {

    companion object {
        /**
         * These are the intent extra keys. Name and phone are read as strings and become empty
         * strings when absent, while the invite type is read as a Serializable.
         */
        val userNameExtraKey = "USER_NAME_EXTRA"
        val userPhoneExtraKey = "USER_PHONE_EXTRA"
        val groupInviteTypesKey = "GroupInviteTypes"
    }

    var locked = false

    /**
     * Rx subjects shared by onMapReady, the camera callback and the onStart subscriptions, which
     * react to each step on the main thread.
     */
    private val inputSubjects = ZoomStepPublisher()

    /** The zoom steps under the name the camera callback uses. */
    val locator: ZoomStepPublisher
        get() = inputSubjects

    private lateinit var mapView: MapView
    private lateinit var bottomView: View
    private lateinit var completeGroup: Group
    private lateinit var fullscreenGroup: Group
    private lateinit var congratsGroup: Group
    private lateinit var processingGroup: Group

    private lateinit var progressBar: ProgressBar

    private lateinit var animationView: LottieAnimationView
    /**
     * Stays null until onMapReady stores the map adapter. moveCamera calls through it with ?., so
     * steps that arrive before then move nothing.
     */
    private var pendingRequest: MapController? = null

    private lateinit var userName: String
    private lateinit var userPhone: String

    @SuppressLint("CheckResult")
    public override fun onCreate(savedInstanceState: Bundle?) {

        n_2.b(this)

        super.onCreate(savedInstanceState)

        // Lays the layout out edge to edge behind the system bars and asks for dark status bar
        // icons.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowInsetsControllerCompat(window, window.decorView).apply {
            isAppearanceLightStatusBars = true
        }

        setContentView(R.layout.activity_pseudo_user_located)

        hideActionBarContainer()

        mapView = findViewById(R.id.mapView)
        // MapView gets the same saved state that onSaveInstanceState filled through saveState. The
        // map object itself arrives later, in onMapReady.
        mapView.onCreate(savedInstanceState)
        mapView.getMapAsync { onMapReady(it) }

        // With missing extras the labels and the smsto: URI still build, but they carry no name or
        // phone.
        userName = intent.extras?.getString(userNameExtraKey)?:""
        userPhone = intent.extras?.getString(userPhoneExtraKey)?:""
        val inviteTypes: GroupInviteTypes = (intent.extras?.getSerializable(groupInviteTypesKey)) as GroupInviteTypes

        completeGroup = findViewById(R.id.complete_group)

        processingGroup = findViewById(R.id.processing_group)

        progressBar = findViewById(R.id.horizontal_progress_bar)

        congratsGroup = findViewById(R.id.congrats_group)

        fullscreenGroup = findViewById(R.id.fullscreen_group)
        animationView = findViewById(R.id.animation_view)

        bottomView = findViewById(R.id.bottom_view)

        findViewById<TextView>(R.id.name).apply {
            text = userName
        }
        findViewById<TextView>(R.id.congrats_title).apply {
            text = getString(R.string.user_invited, userName)
        }

        // Registered disabled
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                finish()
            }
        })

        val group = GroupManager.getSelectedGroup()
        if (group!=null) {
            // With no code, the server is asked to enable one for the selected group and the reply
            // goes to LoginResponseHandler. With a code, the link is built now from it, the user's
            // ID and their name, falling back to the default profile name.
            if (group.getCode() == null){
                ApiClient(this, false).send(LoginResponseHandler(this), FamilyEnableCodeRequest(session.loginResponse.UserHash, GroupManager.selectedGroupId, true))
            } else {
                group.getCode()?.let {code ->
                    InviteLinkGenerator.generateInviteLink(code, session.loginResponse.ID, BaseActivity.findMember(session.loginResponse.ID)?.nameFixed?:ProfileNames.defaultName(), null)
                }
            }
        }

        locked = false
    }

    override fun onDestroy() {
        super.onDestroy()
        mapView.onDestroy()
    }

    public override fun onLowMemory() {
        super.onLowMemory()
        mapView.onLowMemory()
    }

    public override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    public override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView.saveState(outState)
    }

    @SuppressLint("CheckResult")
    public override fun onStart() {
        super.onStart()
        mapView.onStart()

        // debounce emits only after the source has been quiet for the given time. If finished
        // fires at 0 s and again at 3 s, finish() runs once, at 8 s.
        val disposable1 = inputSubjects.finished.debounce(5, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe {
                finish()
            }

        val disposable2 = inputSubjects.stepStart
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                processingGroup.visibility = View.VISIBLE
            }

        // stepFour is pushed from onActivityResult when the SMS app returns, and the
        // congratulation views show one second after the last push.
        val disposable3 = inputSubjects.stepFour.debounce(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                congratsGroup.visibility = View.VISIBLE
            }

        // Steps arriving within 300 ms of each other collapse to the last one, which is the only
        // one moveCamera animates.
        val disposable4 = inputSubjects.stepChanged.debounce(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                moveCamera(it)
            }

        val disposable5 = inputSubjects.stepTwo.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Resets the progress bar to zero, animated, when the second step arrives.
                progressBar.setProgress(0, true)
            }

        val disposable6 = inputSubjects.stepThree.debounce(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Hides the fullscreen group once the third step has been quiet for one second.
                fullscreenGroup.visibility = View.GONE
            }

        disposables.addAll(disposable1, disposable2, disposable3, disposable4,
            disposable5, disposable6)
    }

    public override fun onStop() {
        super.onStop()
        mapView.onStop()
    }

    override fun isNotAboutScreen(): Boolean {
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when(requestCode){
            // 22223 is the request code that sendInviteBySms passes to the SMS app. Its return
            // advances to step four whatever resultCode is.
            19501 -> {
                sendInviteBySms()
            }
            // returned from the SMS app
            22223 -> {
                inputSubjects.stepFour.onNext(true)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun sendInviteBySms() {
        // With no selected group nothing happens. A missing or empty code shows a connection
        // error, so no message is built without a code.
        val group = GroupManager.getSelectedGroup() ?: return
        val code = group.getCode()
        if (code == null || code.isEmpty()) {
            showNotification(R.string.general_connectionError)
            return
        }

        // The invited name and the sent flag are stored before the SMS app is launched, so they
        // remain even if the launch below throws.
        session.prefs.edit().putString("PSEUDO_USER_INVITED_NAME", userName).apply()
        session.setInviteSent()

        try {
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$userPhone"))
            var txt = getString(R.string.invitation_by_phone_text)
            // The resource uses %1$@ and %2$@ placeholders, which getString leaves unfilled, so
            // they are replaced by hand: the invite link first, then the group code.
            txt = txt.replace("%1\$@", InviteLinkGenerator.inviteLink)
            txt = txt.replace("%2\$@", code)

            intent.putExtra("sms_body",txt)
            intent.putExtra("exit_on_sent", true)
            startActivityForResult(intent, 22223)

            setProgressVisible(true)
            // The add-member request goes out as soon as the SMS app is started, without waiting
            // for the message to be sent. It adds one member with role PARENT and an empty second
            // field.
            ApiClient(this, false).send(AddMemberResponseHandler(this),
                FamilyAddUserRequest(session.loginResponse.UserHash,
                    GroupManager.selectedGroupId,
                    mutableListOf(InviteMember(
                        userName,
                        "",
                        userPhone,
                        MemberRole.PARENT,
                        null)
                    )))
        } catch (ex: Exception) {
            // Any exception in the try block lands here, including a failure to start the SMS app,
            // and the progress indicator is turned off again.
            setProgressVisible(false)
            showNotificationText("You have no application to send text")
        }
    }

    /**
     * The map is ready: it becomes the screen's map layer without gestures, shows the whole region
     * around the last known position, and the zoom steps start (processing shows).
     */
    private fun onMapReady(map: com.google.android.gms.maps.GoogleMap) {
        // With gestures off, the user cannot move the map away from the scripted zoom. The adapter
        // is kept as pendingRequest for later camera moves.
        val layer = app.events.GoogleMapAdapter(map)
        layer.disableGestures()
        pendingRequest = layer
        // Starts at zoom 2, the same level that STEP_START maps to in moveCamera, so the first
        // step's animation does not change the zoom.
        layer.moveCamera(app.events.CameraUpdateRequest(inputSubjects.gpsLocation, 2f))
        inputSubjects.stepStart.onNext(inputSubjects.gpsLocation to wellenor.ZoomLevel.STEP_START)
        inputSubjects.emitZoomStep(wellenor.ZoomLevel.STEP_START)
    }

    /** Zooms the camera in to a step; when the animation ends, the locator runs the next step. */
    private fun moveCamera(step: Pair<app.events.LatLng2, wellenor.ZoomLevel>) {
        // Each level maps to a fixed zoom; for example, STEP_3 animates to step.first at zoom 11.
        // The when has no else branch, so a new ZoomLevel needs its own case here.
        val zoom = when (step.second) {
            wellenor.ZoomLevel.STEP_START -> 2f
            wellenor.ZoomLevel.STEP_2 -> 6f
            wellenor.ZoomLevel.STEP_3 -> 11f
            wellenor.ZoomLevel.STEP_4 -> 16f
        }
        // If pendingRequest is still null, the step is dropped and no CameraCallback is created
        // for it.
        pendingRequest?.animateCamera(app.events.CameraUpdateRequest(step.first, zoom), billing.CameraCallback(1, this, step))
    }
}
