/*
 * Hosts the paywall flow in a single fragment container and picks the paywall or congrats fragment
 * from the "referer" extra, billing state and remote config. onCreate reads the referer, derives
 * isOnboarding and calls selectFragment. Fragments are swapped through showFragment under one tag.
 * onPaywallClose reads that tag to decide whether to reselect a paywall or hand off to the main
 * screen, a secondary timer paywall, the invite flow, upsell onboarding or location permissions,
 * or to simply finish. During onboarding, onStop may schedule a comeback broadcast, and onDestroy
 * purges MonetizeState.
 */
package com.brilabex.garvivo.android.ui.premium

import analytics.events.Analytics
import analytics.events.InviteSource
import analytics.events.OnboardingBoardingPassEvent
import analytics.events.OnboardingBoardingPassFreeEvent
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.ads2.AdGate
import app.dispatch5.GroupManager
import app.dispatch5.NotificationFenceHelper
import app.dispatch5.PaywallSource
import app.dispatch5.WebToAppLink
import app.listeners.BackPressCallback
import app.ui.logDebug
import billing2.BillingManager
import c.n_2
import com.google.android.ump.UserMessagingPlatform
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.data.model.MemberRole
import com.brilabex.garvivo.android.data.remoteconfig.InAppUpsellOnboardingConfig
import com.brilabex.garvivo.android.main.dashboard.MainActivity
import com.brilabex.garvivo.android.onboarding.invite.OnboardingInviteActivity
import com.brilabex.garvivo.android.onboarding.upsell.UpsellOnboardingActivity
import com.brilabex.garvivo.android.permission.LocationPermissionsActivity
import com.brilabex.garvivo.android.ui.premium.blackfriday.BlackFridayPaywallFragment
import com.brilabex.garvivo.android.ui.premium.congrats.CongratsFragment
import com.brilabex.garvivo.android.ui.premium.inapp.locker.InAppLockerPaywallFragment
import com.brilabex.garvivo.android.ui.premium.inapp.offer.InAppOfferPaywallFragment
import com.brilabex.garvivo.android.ui.premium.other.OtherPlansPaywallFragment
import com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.TwoOtherPlansFragment
import com.brilabex.garvivo.android.ui.premium.redeem.EnterRedeemCodeFragment
import com.brilabex.garvivo.android.ui.premium.secondary.SecondaryTimerPaywallFragment
import com.brilabex.garvivo.android.utils.ConsentHelper
import com.brilabex.garvivo.android.utils.RemoteConfigProvider
import com.brilabex.garvivo.android.utils.ViewUtils
import com.brilabex.garvivo.android.views.AnimationDialog
import com.brilabex.garvivo.android.workers.RegistrationComebackReceiver
import o6.l2_2
import qh.e_2

class PremiumActivity : BaseActivity() {

    companion object {

        /** The paywall for the given reason (createIntent). */
        fun newInstance(context: Context, referer: InviteSource): Intent = createIntent(context, referer)

        /**
         * Every referer except INVITE and OFFER becomes IN_APP. For example, NOTIFICATION_FENCE
         * becomes IN_APP, and selectFragment then ends at the in-app locker paywall unless the
         * user is premium.
         */
        fun getLaunchFromInAppIntent(context: Context, referer: InviteSource): Intent {
            logDebug("getLaunchFromInApp referer: $referer")
            return Intent(context, PremiumActivity::class.java).apply {
                putExtra("referer", when (referer) {
                    InviteSource.INVITE, InviteSource.OFFER -> referer
                    else -> InviteSource.IN_APP
                })
            }
        }

        /**
         * @param referer specify location from which paywall was started.
         */
        fun createIntent(context: Context, referer: InviteSource): Intent {
            // Unlike getLaunchFromInAppIntent, this passes the referer through unchanged.
            logDebug("getLaunchIntent referer: $referer")
            return Intent(context, PremiumActivity::class.java).apply {
                putExtra("referer", referer)
            }
        }
    }

    /**
     * onCreate overwrites this from the intent, so the ONBOARDING default only applies before
     * then.
     */
    private var referer: InviteSource = InviteSource.ONBOARDING
    /**
     * Set just before the secondary timer paywall is shown, so a later close within this activity
     * instance skips it.
     */
    private var secondaryPaywallShown = false
    private var isOnboarding = false
    /**
     * Every fragment is added under this one tag, so findFragmentByTag in onPaywallClose finds
     * whichever fragment is currently in the container.
     */
    private val fragmentTag = "PremiumScreenFragment"

    public override fun onCreate(savedInstanceState: Bundle?) {
        n_2.b(this)
        super.onCreate(savedInstanceState)

        e_2.t(window, false)
        // full-screen window: configure the system bars
        val insetsController = l2_2(window, window.decorView)
        insetsController.a(519)
        insetsController.c()

        setContentView(R.layout.activity_premium_subscription)
        
        hideActionBarContainer()

        // This must be assigned before onResume calls dismissAnimated; otherwise the lateinit
        // access throws.
        animationDialog = AnimationDialog()

        onBackPressedDispatcher.addCallback(this, BackPressCallback(true, 2))

        // A missing extra yields UNDEFINE. UNDEFINE matches no special branch, so selectFragment
        // ends at the in-app locker paywall unless the user is premium.
        referer = intent.getSerializableExtra("referer") as InviteSource?
                ?: InviteSource.UNDEFINE
        // Only these two referers count as onboarding; every onboarding-only branch below depends
        // on this flag.
        isOnboarding = (referer == InviteSource.ONBOARDING || referer == InviteSource.PERMISSIONS_ONBOARDING)

        // This must follow the two assignments above, because selectFragment branches on both
        // referer and isOnboarding.
        selectFragment()
        if (isOnboarding) {
            WebToAppLink.tryFinish()
            NotificationFenceHelper.paywallSource = PaywallSource.Onboarding
        }


        //check consent flow
        ConsentHelper().showConsentDialog(this)

    }


    /**
     * Only onboarding closes are tracked. session.onboardingFlow must be set by then, because a
     * null throws.
     */
    fun trackPaywallClose() {
        if (isOnboarding) {
            val offerAvailable = session.onboardingFlow
            // The same onboarding flow value goes into either the paid or the free event,
            // depending on premium state at the moment of closing.
            if (BillingManager.isPremium()) {
                Analytics.track(OnboardingBoardingPassEvent(offerAvailable!!))
            } else {
                Analytics.track(OnboardingBoardingPassFreeEvent(offerAvailable!!))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        MonetizeState.purge()
    }

    private lateinit var animationDialog: AnimationDialog

    public override fun onResume() {
        super.onResume()
        // Runs on every resume, so any animation dialog left open when the activity paused is
        // dismissed on return.
        animationDialog.dismissAnimated()
    }

    public override fun onStop() {
        super.onStop()
        if (isOnboarding) {
            // When the notification fence is disabled, a wake-up alarm fires 3000 ms after the
            // stop. Because the PendingIntent uses request code 0 and FLAG_UPDATE_CURRENT, each
            // later stop replaces the pending alarm instead of adding another one.
            if (!RemoteConfigProvider.instance.notificationFenceConfig.enabled) {
                val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
                alarmManager[AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 3000] = PendingIntent.getBroadcast(this, 0, Intent(this, RegistrationComebackReceiver::class.java), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            }
        }
    }

    public override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun isNotAboutScreen(): Boolean {
        return false
    }

    private fun showFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_container, fragment, fragmentTag)
        // Each replacement is pushed onto the back stack, so popping it restores the fragment it
        // replaced.
        transaction.addToBackStack(null)
        transaction.commit()
    }

    fun openRedeem() {
        showFragment(EnterRedeemCodeFragment())
    }

    fun onPaywallClose() {
        logDebug("PaywallActivity close")
        // A premium user always gets the congrats screen at this point, and the return skips the
        // close tracking below.
        if (BillingManager.isPremium()) {
            val args = Bundle().apply {
                putBoolean("isOnboarding", isOnboarding)
            }
            val congratsFragment: Fragment = CongratsFragment().apply {
                arguments = args
            }
            showFragment(congratsFragment)
            return
        }

        val remoteConfigProvider = RemoteConfigProvider.instance
        val upsellOnboardingConfig: InAppUpsellOnboardingConfig = remoteConfigProvider.inAppUpsellOnboardingConfig

        lateinit var paywallType: PaywallScreen
        // Only congrats and redeem are recognised; every paywall fragment, and an empty container,
        // counts as PAYWALL.
        paywallType = when (supportFragmentManager.findFragmentByTag(fragmentTag)) {

            is CongratsFragment -> PaywallScreen.CONGRATS
            is EnterRedeemCodeFragment -> PaywallScreen.REDEEM_CODE
            else -> PaywallScreen.PAYWALL
        }

        // This runs for every non-premium close, including one from the redeem screen; it only
        // tracks anything during onboarding.
        trackPaywallClose()

        when (paywallType) {
            PaywallScreen.REDEEM_CODE -> {
                // Leaving the redeem screen runs the paywall choice again and pushes a fresh
                // paywall instead of finishing.
                selectFragment()
            }

            else -> when {
                referer == InviteSource.NOTIFICATION_FENCE -> {
                    val intent = Intent(this, MainActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    }
                    // getIntent() is called explicitly because the local intent shadows the
                    // activity property; this forwards the extras, including referer, to
                    // MainActivity.
                    val extras = getIntent().extras
                    if (extras != null) {
                        intent.putExtras(extras)
                    }
                    startActivity(intent)
                    finish()
                }

                isOnboarding -> {
                    // The repeated isOnboarding check is always true inside this branch; what
                    // decides the outcome is the premium state and the remote timer flag.
                    val shouldShowSecondaryPaywall = !secondaryPaywallShown && !BillingManager.isPremium()
                            && isOnboarding && remoteConfigProvider.universalMonetizeConfig.secondaryPaywallTimer?.enabled == true

                    val isCurrentMemberAdmin = GroupManager.getSelectedGroup()?.role == MemberRole.ADMIN

                    // the secondary paywall is skipped when a rewarded onboarding ad can be shown instead
                    when {
                        (shouldShowSecondaryPaywall &&
                                !(!AdGate.bannerPrepared && UserMessagingPlatform.getConsentInformation(App.context).canRequestAds() &&
                                        !BillingManager.isPremium() && remoteConfigProvider.adsConfig.isOnboardingRewardedEnabled)) &&
                                !secondaryPaywallShown -> {
                            // Example: if AdGate.bannerPrepared is true, the negated ad clause is
                            // false, so the secondary paywall shows whenever
                            // shouldShowSecondaryPaywall holds. If instead the banner is not
                            // prepared, ads can be requested and rewarded onboarding is enabled,
                            // this paywall is skipped.
                            secondaryPaywallShown = true
                            showFragment(SecondaryTimerPaywallFragment().apply {
                                arguments = Bundle().apply {
                                    putSerializable("referer", referer)
                                }
                            })
                            return
                        }
                        isCurrentMemberAdmin -> {
                            // An admin with no locker offer, or any premium admin, goes to the
                            // invite flow in a cleared task. A non-premium admin with the offer
                            // falls through to the upsell and permission steps below.
                            val hasOfferForLocker = session.preferences.getBoolean("in_app_locker_offer", false)
                            if (!hasOfferForLocker || BillingManager.isPremium()) {
                                val intent = OnboardingInviteActivity.createIntent(this, referer)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                ViewUtils.launchActivity(intent, this)
                                return
                            }
                        }
                    }
                    if (BillingManager.isPremium() && upsellOnboardingConfig.enabled) {
                        // The flag is only read here; this method never sets it, so the upsell
                        // keeps opening until other code stores "upsell_shown".
                        val showUpsellOnboardingFreeOnce = !session.preferences.getBoolean("upsell_shown", false)
                        if (showUpsellOnboardingFreeOnce) {
                            openUpsellOnboarding()
                            return
                        }
                    }

                    // Fallback for every onboarding close that none of the branches above handled.
                    openLocationPermissions()
                }

                else -> finish()
            }
        }
    }

    private fun openLocationPermissions() {
        val intent = Intent(this, LocationPermissionsActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        val extras = intent.extras
        if (extras != null) {
            intent.putExtras(extras)
        }
        // When reached from onPaywallClose this is always true, because that path only runs during
        // onboarding.
        intent.putExtra("com.brilabex.garvivo.android.EXTRA_JUSTREGISTERED", isOnboarding)
        ContextCompat.startActivity(this, intent, null)
    }


    private fun openUpsellOnboarding() {
        val intent = Intent(this, UpsellOnboardingActivity::class.java).apply {
            // NEW_TASK with CLEAR_TASK starts the upsell screen in a fresh task, removing this
            // activity and everything below it.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        val extras = intent.extras
        if (extras != null) {
            intent.putExtras(extras)
        }
        startActivity(intent)
    }

    fun selectFragment() {
        logDebug("selectFragment referer = $referer")
        val remoteConfigProvider = RemoteConfigProvider.instance

        // Black Friday referers are checked before premium state, so even premium users get the
        // Black Friday paywall for them.
        when (referer) {
            InviteSource.BLACK_FRIDAY_BANNER, InviteSource.BLACK_FRIDAY_PUSH -> {
                val args = Bundle().apply {
                    putSerializable("referer", referer)
                }
                val fragment = BlackFridayPaywallFragment().apply {
                    arguments = args
                }
                showFragment(fragment)
                return
            }

            else -> {}
        }

        when {
            // Outside Black Friday, any premium user gets congrats, with isOnboarding passed on to
            // the fragment.
            BillingManager.isPremium() -> {
                val args = Bundle().apply {
                    putBoolean("isOnboarding", isOnboarding)
                }
                val congratsFragment: Fragment = CongratsFragment().apply {
                    arguments = args
                }
                showFragment(congratsFragment)
                return
            }
        }

        when {
            // This only applies when onboarding is not completed. A completed NOTIFICATION_FENCE
            // referer is not onboarding and not OFFER, so it reaches the final else and gets the
            // in-app locker paywall.
            referer == InviteSource.NOTIFICATION_FENCE && !session.preferences.getBoolean("IS_ONBOARDING_COMPLETED", false)
            -> {
                val isTwoOtherPlansFragment = remoteConfigProvider.universalMonetizeConfig.twoPlansWithIntroAndOtherPlans?.enabled ?: false
                val isOtherPlansPaywallEnabled = remoteConfigProvider.otherPlansPaywall?.enabled ?: false

                // The other-plans flag and the else branch produce the same fragment, so only the
                // two-plans flag changes the result.
                val otherPlansFragment: Fragment = when {
                    isTwoOtherPlansFragment -> {
                        val args = Bundle().apply {
                            putSerializable("referer", referer)
                        }
                        TwoOtherPlansFragment().apply {
                            arguments = args
                        }
                    }

                    isOtherPlansPaywallEnabled -> {
                        OtherPlansPaywallFragment.newInstance(referer)
                    }

                    else -> {
                        OtherPlansPaywallFragment.newInstance(referer)
                    }
                }
                showFragment(otherPlansFragment)
            }

            referer == InviteSource.OFFER -> {
                val args = Bundle().apply {
                    putSerializable("referer", referer)
                }
                val fragment = InAppOfferPaywallFragment().apply {
                    arguments = args
                }
                showFragment(fragment)
            }

            // The INVITE referer gets the locker paywall here only when its config is enabled;
            // otherwise it still reaches the locker paywall through the final else.
            !isOnboarding && remoteConfigProvider.inAppPaywallConfig?.enabled == true && referer == InviteSource.INVITE-> {
                val args = Bundle().apply {
                    putSerializable("referer", referer)
                }
                val fragment = InAppLockerPaywallFragment().apply {
                    arguments = args
                }
                showFragment(fragment)
            }

            // Elvis binds tighter than &&, so this reads as isOnboarding && (enabled ?: false),
            // and a null config counts as disabled.
            isOnboarding && remoteConfigProvider.universalMonetizeConfig.twoPlansWithIntroAndOtherPlans?.enabled ?: false -> {
                val args = Bundle().apply {
                    putSerializable("referer", referer)
                }
                val fragment = TwoOtherPlansFragment().apply {
                    arguments = args
                }
                showFragment(fragment)
            }

            isOnboarding && remoteConfigProvider.otherPlansPaywall?.enabled ?: false -> {
                val fragment = OtherPlansPaywallFragment.newInstance(referer)
                showFragment(fragment)
            }

            // Onboarding with neither plans config enabled still gets the other-plans paywall.
            isOnboarding -> {
                showFragment(OtherPlansPaywallFragment.newInstance(referer))
            }

            else -> {
                // Every other referer ends here, including IN_APP and UNDEFINE.
                val args = Bundle().apply {
                    putSerializable("referer", referer)
                }
                val fragment = InAppLockerPaywallFragment().apply {
                    arguments = args
                }
                showFragment(fragment)

            }
        }


    }

}
