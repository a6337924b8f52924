/*
 * Hosts the name, phone or invite sign-up screen chosen by a LoginMethod extra from createIntent,
 * falling back to the name screen. The layout is drawn edge to edge, so an insets listener adds
 * bottom padding for the keyboard or the system bars. Country picks reach the activity through
 * onCountrySelected and are forwarded to every added fragment that also listens for them.
 * Notifications go to a NotificationTextView looked up after the fragment is added;
 * notificationView4 is null before that, and calls made then are silently dropped.
 */
package com.brilabex.garvivo.android.trackybyphone.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.p0_2
import androidx.work.l0
import br.LoginMethod
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.trackybyphone.data.Country
import com.brilabex.garvivo.android.trackybyphone.login.invite.InviteByPhoneFragment
import com.brilabex.garvivo.android.trackybyphone.login.name.DralaRelNameFragment
import com.brilabex.garvivo.android.trackybyphone.login.phone.DralaRelPhoneFragment
import com.brilabex.garvivo.android.utils.ConsentHelper
import com.brilabex.garvivo.android.views.NotificationTextView
import countries.CountrySelectedListener
import app.dispatch5.WebToAppLink
import androidx.core.view.WindowCompat

class LoginByPhoneActivity : BaseActivity(), CountrySelectedListener {
    override fun isNotAboutScreen(): Boolean {
        return false
    }

    /**
     * Stays null until onCreate finds it; the safe calls below make notifications before then
     * no-ops.
     */
    private var notificationView4: NotificationTextView? = null
    private lateinit var screen: LoginMethod
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both scrim arguments are 0, a fully transparent color, for the status and navigation
        // bars.
        enableEdgeToEdge(SystemBarStyle.auto(0, 0), SystemBarStyle.auto(0, 0))
        // Content now draws behind the system bars, which is why the insets listener below pads
        // the container by hand.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContentView(R.layout.activity_signup)
        hideActionBarContainer()
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.container)) { v, windowInsets ->
            val i = windowInsets.getInsets(WindowInsetsCompat.Type.ime())
            // With the keyboard open, the bottom padding is the keyboard height (say 800 px);
            // otherwise it is the system bar height (say 48 px). Other sides reset to 0.
            if (i.bottom != 0) v.setPadding(0, 0, 0, i.bottom) else v.setPadding(
                0,
                0,
                0,
                windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            )
            // The insets are returned unconsumed, so child views still receive them.
            windowInsets
        }
        // Missing extras or a missing key fall back to NAME; a stored value of another type makes
        // the cast throw ClassCastException.
        screen = intent.extras?.getSerializable(EXTRA_PSEUDO_LOGIN_SCREEN) as LoginMethod? ?: LoginMethod.NAME
        when (screen) {
            LoginMethod.PHONE_NUMBER -> {
                // All three branches use the same container and PSEUDO_LOGIN_TAG, so whichever
                // screen is shown can be found by that tag.
                supportFragmentManager.beginTransaction()
                    .l(
                        R.id.container,
                        DralaRelPhoneFragment(),
                        PSEUDO_LOGIN_TAG
                    ).d()
            }

            LoginMethod.INVITE_BY_PHONE_NUMBER -> {
                supportFragmentManager.beginTransaction()
                    .l(
                        R.id.container,
                        InviteByPhoneFragment(),
                        PSEUDO_LOGIN_TAG
                    ).d()
            }

            else -> {
                supportFragmentManager.beginTransaction()
                    .l(
                        R.id.container,
                        DralaRelNameFragment(),
                        PSEUDO_LOGIN_TAG
                    ).d()
            }
        }
        // A non-null cast: it throws if the layout lacks this id or holds a different view type.
        notificationView4 = findViewById<View>(R.id.textView_notification) as NotificationTextView
        l0.c().d("")
        WebToAppLink.tryFinish()
        // Registered with this activity as LifecycleOwner, so the callback is dropped when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, p0_2(6, this, false))

        // Runs on every onCreate, including recreation after a configuration change.
        ConsentHelper().showConsentDialog(this)
    }

    override fun onCountrySelected(country: Country) {
        //pass to fragments
        for (f in supportFragmentManager.fragments) {
            if (f is CountrySelectedListener) f.onCountrySelected(country)
        }
    }

    override fun showNotification(resourceId: Int) {
        // Resolves the resource with the view's own context, then shows it the same way as
        // showNotificationText, passing 5000.
        notificationView4?.let { it.showText(5000, it.context.getString(resourceId)) }
    }

    override fun showNotificationText(text: String?) {
        notificationView4?.showText(5000, text)
    }

    companion object {
        private const val EXTRA_PSEUDO_LOGIN_SCREEN = "EXTRA_PSEUDO_LOGIN_SCREEN"
        private const val PSEUDO_LOGIN_TAG = "PSEUDO_LOGIN_TAG"

        /**
         * The LoginMethod is stored as a Serializable extra under the key read back in onCreate.
         */
        fun createIntent(context: Context?, screen: LoginMethod): Intent {
            return Intent(context, LoginByPhoneActivity::class.java).putExtra(
                EXTRA_PSEUDO_LOGIN_SCREEN,
                screen
            )
        }
    }
}
