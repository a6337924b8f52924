/*
 * Runs the main map screen: a navigation drawer bound to a NavHostFragment, a drawer header with
 * the user's name and avatar, and the startup work done in onCreate. onCreate wires the drawer and
 * header, may open the location-permissions screen, sets the navigation graph, starts location and
 * background work, registers for member and group events and writes onboarding preferences.
 * onEvent answers those events by redrawing the header or the drawer menu, both read from the
 * session and the selected group. onResume posts a polling task that onPause removes and checks
 * for an app update, while logout tears down the session and returns to the welcome screen.
 */
package com.brilabex.garvivo.android.main.dashboard

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.widget.AppCompatImageView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.p0_2
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.facebook.appevents.h_2
import com.google.android.material.navigation.NavigationView
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.firebase.auth.FirebaseAuth
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.WelcomeActivity
import com.brilabex.garvivo.android.data.api.UserLogoutRequest
import com.brilabex.garvivo.android.data.model.MemberRole
import com.brilabex.garvivo.android.GmsLocationService
import app.tracking.ActivityRecognizer
import com.brilabex.garvivo.android.permission.LocationPermissionsActivity
import com.brilabex.garvivo.android.utils.MemberEvent
import com.brilabex.garvivo.android.utils.EventListener2
import com.brilabex.garvivo.android.utils.ConsentHelper
import com.brilabex.garvivo.android.utils.ComposeActionFunction
import com.brilabex.garvivo.android.utils.EventType
import analytics.events.AnalyticsEvent
import analytics.events.MainMapFirstTimeShown
import analytics.sendAnalytics
import api.ApiClient
import cleanup.SessionCleaner
import app.util.AppHelpers
import home.DeepLinkHandler
import app.dashboard.DrawerStateListener
import app.dashboard.MainActivityClickListener
import app.dashboard.MainNavigationHandler
import app.dashboard.LaunchIntentHandler
import io.reactivex.BackpressureStrategy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.dispatch5.GroupManager
import app.dispatch5.LocationUtils
import app.dispatch5.MemberManager as MemberPolling
import app.dispatch5.NotificationFenceHelper
import app.dispatch5.PromptConditions
import app.dispatch5.PaywallSource
import com.brilabex.garvivo.android.trackybyphone.data.UserFlowInterruption
import com.brilabex.garvivo.android.trackybyphone.repository.UserFlowInterruptionRepository
import com.brilabex.garvivo.android.views.HttpImageView
import app.dispatch5.WebToAppLink
import scheduling.WorkScheduler
import app.permissions.PermissionUtils
import app.blackfriday2.BlackFridayPushScheduler
import push.messaging.FcmTokenRegistrar
import app.task.TaskRunnable as RefreshTask
import prefs.PreferenceWriter

/**
 * Implements EventListener2 so that onEvent receives the three event types registered at the end
 * of onCreate.
 */
class MainActivity : BaseActivity(), EventListener2 {

    /**
     * navView and drawer are assigned in onCreate, so any method that touches them before then
     * throws.
     */
    private lateinit var navView: NavigationView
    private lateinit var drawer: DrawerLayout
    /**
     * Header views are found in the drawer header in onCreate and stay null until then.
     */
    private var userNameView: TextView? = null
    private var nameLayout: View? = null
    private var rightIcon: AppCompatImageView? = null
    private var avatarView: HttpImageView? = null

    public override fun isNotAboutScreen() = false

    /**
     * Returning false keeps the activity from showing an options menu.
     */
    override fun onCreateOptionsMenu(menu: Menu?) = false

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        hideActionBarContainer()

        // Records MAP as the current flow step; logout sets it back to NONE.
        UserFlowInterruptionRepository.updateStep(UserFlowInterruption.MAP)

        drawer = findViewById(R.id.drawer_layout)

        navView = findViewById(R.id.nav_view)
        // The cast assumes the container holds a NavHostFragment; if it is missing or of another
        // type, the cast throws.
        val host: NavHostFragment = supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment
        val navController = host.navController
        navView.setupWithNavController(navController)

        val headerNavigationView = navView.getHeaderView(0)
        nameLayout = headerNavigationView.findViewById(R.id.layout_name)
        headerNavigationView.findViewById<View>(R.id.button_alert)
            .setOnClickListener(MainActivityClickListener(this, 0))
        avatarView = headerNavigationView.findViewById(R.id.avatar)
        userNameView = headerNavigationView.findViewById(R.id.userName)
        rightIcon = headerNavigationView.findViewById(R.id.rightIcon)
        navView.setNavigationItemSelectedListener(MainNavigationHandler(this, 14))
        // A null tint list keeps each menu icon in its own colors instead of a shared tint.
        navView.itemIconTintList = null

        // The avatar and the name share one listener, so tapping either does the same thing.
        val headerClickListener = MainActivityClickListener(this, 1)
        avatarView?.setOnClickListener(headerClickListener)
        userNameView?.setOnClickListener(headerClickListener)
        // Must run after rightIcon is assigned above, because updateUserName dereferences it with
        // !!.
        updateUserName()

        loadAvatar()
        updateMenuItems()

        ConsentHelper().showConsentDialog(this)

        // back presses go through this callback, which the drawer listener keeps in sync with the drawer
        val backCallback = p0_2(this, 19)
        drawer.addDrawerListener(DrawerStateListener(backCallback))
        onBackPressedDispatcher.addCallback(this, backCallback)
        NotificationFenceHelper.paywallSource = PaywallSource.InApp

        val justRegistered = intent.getBooleanExtra("com.brilabex.garvivo.android.EXTRA_JUSTREGISTERED", false)
        val skipLocationPermissions =
            intent.getBooleanExtra("com.brilabex.garvivo.android.EXTRA_ENABLE_LOCATION_SKIPPED", false)
        // whether to start the location permissions screen
        val requestPermissions = !skipLocationPermissions &&
                ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                        !PermissionUtils.hasPermission(this, Manifest.permission.ACTIVITY_RECOGNITION)) ||
                        !PermissionUtils.hasLocationPermission(this)) &&
                (justRegistered || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) &&
                !WebToAppLink.isReady()

        // Defaults to -1 when the extra is absent, and any value of 0 or more keeps the
        // permissions screen from opening.
        val pushStartAction = intent.getIntExtra("pushStartAction", -1)

        // Example: on API 29 with location granted but activity recognition missing, no skip extra
        // and WebToAppLink not ready, requestPermissions is true, and with no pushStartAction the
        // permissions screen opens. On API 28 the same user only gets it when just registered and
        // location permission is missing.
        if (requestPermissions && pushStartAction < 0) {
            // All launch extras are handed on to the permissions screen; a null extras bundle
            // becomes an empty one.
            val extras = intent.extras ?: Bundle()
            val permissionsIntent = Intent(this, LocationPermissionsActivity::class.java)
            permissionsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            permissionsIntent.putExtras(extras)
            startActivity(permissionsIntent)
            lifecycleScope.launch(Dispatchers.IO) {
                delay(1000)
            }
        }

        // The permissions activity is started without finishing this one, so the navigation graph
        // and the rest of setup still run.
        val host2 = supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment
        val navController2 = host2.navController
        val graph = navController2.navInflater.inflate(R.navigation.main_nav_graph)
        navController2.graph = graph
        navController2.addOnDestinationChangedListener(
            DeepLinkHandler()
        )

        // The location service is started only when the session reports a pending push.
        if (session.hasPushPending()) GmsLocationService.startLocationService(this, "MainActivity.onCreate", null)
        // Movement (asked for with the permissions above) widens the significant-change geofence.
        ActivityRecognizer.startRecognition()

        // Initialize Firebase Auth
        val auth = FirebaseAuth.getInstance()
        // Anonymous sign-in runs only when no user is signed in, and its result is not awaited.
        if (auth.currentUser == null) {
            auth.signInAnonymously()
        }
        // The null check keeps repeated onCreate calls from adding more subscriptions; LATEST
        // keeps only the newest location when the subscriber falls behind.
        if (WorkScheduler.disposable == null) {
            WorkScheduler.disposable = LocationUtils.locationSubject
                .toFlowable(BackpressureStrategy.LATEST)
                .map { it }
                .subscribe { }
        }
        // A missing count reads as 0, so the update check is scheduled only from the sixth session
        // on: a count of 6 schedules it, a count of 5 does not.
        if (session.prefs.getInt("SESSION_COUNT", 0) > 5) {
            WorkScheduler.scheduleUpdateCheck(this)
        }
        com.google.firebase.messaging.EventBus.getInstance().register(
            this,
            *arrayOf(
                EventType.MemberDetailsChanged,
                EventType.GroupMembersChanged,
                EventType.CurrentGroupChanged
            )
        )

        val preferences = session
        // Reset to false on every creation of this screen.
        PreferenceWriter.putBoolean(preferences.prefs, "START_TRACK_VIEW_CLOSED_SESSION", false)

        // Onboarding is marked completed for every launch except pushStartAction 91120.
        if (pushStartAction != 91120)
            PreferenceWriter.putBoolean(preferences.prefs, "IS_ONBOARDING_COMPLETED", true)

        BlackFridayPushScheduler.schedulePushes(false)

        // Reads the same extra as justRegistered, so the first-map event fires only right after
        // registration.
        if (intent.getBooleanExtra("com.brilabex.garvivo.android.EXTRA_JUSTREGISTERED", false)) {
            sendAnalytics(MainMapFirstTimeShown)
        }
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        LaunchIntentHandler.handleLaunchIntent(intent)
    }

    public override fun onPause() {
        super.onPause()
        // Removes the task that onResume posted; the !! relies on onResume having set
        // MemberPolling.task first.
        MemberPolling.mainHandler.removeCallbacks(MemberPolling.task!!)
    }

    public override fun onResume() {
        super.onResume()
        // A fresh task replaces MemberPolling.task on each resume, so onPause always removes the
        // one posted last.
        val task = RefreshTask(3)
        MemberPolling.task = task
        MemberPolling.mainHandler.post(task)
        val goRedirect = intent.getBooleanExtra("CHECK_UPDATE", false)
        // Removing the extra means later resumes of the same intent pass goRedirect as false.
        intent.removeExtra("CHECK_UPDATE")
        val appUpdateManager = AppUpdateManagerFactory.create(this)
        val preferences = App.instance.userSession
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        val listener = ComposeActionFunction(preferences, appUpdateManager, this, goRedirect, 0)
        // Update info arrives asynchronously, and only a successful result reaches the listener
        // built with the session, the manager, this activity and goRedirect.
        appUpdateInfoTask.addOnSuccessListener(com.google.firebase.storage.TaskResultForwarder(listener, 1))
    }

    fun closeDrawer() {
        drawer.closeDrawers()
    }

    fun startOnboarding(type: String) {
        val flow = (applicationContext as App).userSession.onboardingFlow
        // Only sends a menu-bar analytics event carrying the session's onboarding flow and the
        // given type.
        sendAnalytics(AnalyticsEvent.MenuBarClickedEvent(flow, type))
    }

    fun updateUserName() {
        // When a name change may be shown, the header switches to a prompt with the arrow icon and
        // returns early; otherwise it shows the login name without the icon.
        if (PromptConditions.canShowNameChange()) {
            rightIcon!!.visibility = View.VISIBLE
            nameLayout?.setBackgroundColor(resources.getColor(R.color.menu_enter_name_color))
            userNameView?.setTextColor(resources.getColor(R.color.general3))
            userNameView?.text = getText(R.string.enter_your_nickname)
            return
        }
        nameLayout?.background = getDrawable(R.drawable.bg_simplebutton)
        rightIcon!!.visibility = View.GONE
        userNameView?.setTextColor(resources.getColor(R.color.text_color_dark))
        userNameView?.text = session.loginResponse.Name
    }

    // EventListener2

    override fun onEvent(msg: MemberEvent) {
        // Detail changes refresh the header only for the user's own member id; group membership or
        // selection changes refresh the drawer menu.
        if (msg.type == EventType.MemberDetailsChanged && msg.firstId == MemberPolling.ownMemberId) {
            updateUserName()
            loadAvatar()
        } else if (msg.type == EventType.GroupMembersChanged || msg.type == EventType.CurrentGroupChanged) {
            updateMenuItems()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 24355 logs out on RESULT_OK; every other result goes to the first child
        // fragment of the nav host, which throws if it has none.
        if (requestCode == 24355) {
            if (resultCode == RESULT_OK) {
                logout()
            }
        } else {
            val host = supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment?
            host!!.childFragmentManager.fragments[0].onActivityResult(requestCode, resultCode, data)
        }
    }

    fun logout() {
        FcmTokenRegistrar.registerInBackground(this)
        // The logout request takes UserHash from loginResponse before session.logout runs.
        ApiClient(this, false).send(null, UserLogoutRequest(session.loginResponse.UserHash))
        session.logout()

        UserFlowInterruptionRepository.updateStep(UserFlowInterruption.NONE)
        stopService(Intent(this, GmsLocationService::class.java))

        AppHelpers.clearNotifications()
        (applicationContext as App).loginCompleted = false
        // Finishing first, then starting WelcomeActivity with CLEAR_TOP and NEW_TASK, leaves the
        // welcome screen as the entry point after logout.
        this.finish()
        startActivity(Intent(this, WelcomeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK))
        h_2.a = null
        SessionCleaner.clear(this)
    }

    fun loadAvatar() {
        val response = session.loginResponse
        avatarView?.load(
            response.ImageUrl + "?circle&32dp",
            response.ImageUpdated, null
        )
    }

    fun updateMenuItems() {
        // Without a selected group the menu is left untouched; with one, the members item shows
        // the group name.
        if (GroupManager.getSelectedGroup() != null) {
            navView.menu.findItem(R.id.members)
                .title = GroupManager.getSelectedGroup()!!.name
            val group = GroupManager.getSelectedGroup()!!
            when {
                // The CHILD role hides the zones and premium items, and any other role shows them.
                group.role == MemberRole.CHILD -> {
                    navView.menu.findItem(R.id.zones).isVisible = false
                    navView.menu.findItem(R.id.premium).isVisible = false
                }
                group.role !== MemberRole.CHILD -> {
                    navView.menu.findItem(R.id.zones).isVisible = true
                    navView.menu.findItem(R.id.premium).isVisible = true
                }
            }
        }
    }

    public override fun onStop() {
        super.onStop()
        // Disposes the foreground work on each stop; the safe call skips this when nothing was
        // set.
        WorkScheduler.foregroundDisposable?.dispose()
    }

    companion object {
        const val defaultCode = 0
    }
}
