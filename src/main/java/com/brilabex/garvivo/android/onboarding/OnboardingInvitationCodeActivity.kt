/*
 * Runs the invitation-code onboarding screen. onCreate inflates the welcome layout, binds the
 * notification view and places a LoginCodeWelcomeFragment in frame_fragment. The keyboard
 * callbacks take a DetectKeyboardLayout and adjust the scroll content inside it: they scroll to
 * the bottom when the keyboard shows and restore bottomPadding when it hides. Back presses become
 * a delayed navigation to WelcomeActivity.
 */
package com.brilabex.garvivo.android.onboarding

import android.content.Intent
import android.graphics.PixelFormat
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import app.shared.core.main.onboarding.BackNavigationRunnable
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.login.LoginCodeWelcomeFragment
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.WelcomeActivity
import com.brilabex.garvivo.android.views.DetectKeyboardLayout
import com.brilabex.garvivo.android.views.NotificationTextView

class OnboardingInvitationCodeActivity : BaseActivity() {

    /**
     * Padding in pixels read from welcome_screen_padding_bottom. It is put back on the scroll
     * content when the keyboard hides, and it stays 0 until onCreate runs.
     */
    var bottomPadding: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFormat(PixelFormat.RGBA_8888)

        setContentView(R.layout.activity_welcome)
        notificationView = findViewById<View>(R.id.textView_notification) as NotificationTextView

        bottomPadding = resources.getDimension(R.dimen.welcome_screen_padding_bottom).toInt()

        val transaction = supportFragmentManager.beginTransaction()
        val loginCodeWelcomeFragment = LoginCodeWelcomeFragment()
        val loginCodeWelcomeName = LoginCodeWelcomeFragment::class.java.name
        transaction.replace(R.id.frame_fragment, loginCodeWelcomeFragment, loginCodeWelcomeName)
        // commitAllowingStateLoss lets the commit go through even after state has been saved.
        transaction.commitAllowingStateLoss()
    }

    override fun onBackPressed() {
        val handler = Handler(Looper.getMainLooper())
        val activityIntent = Intent(this, WelcomeActivity::class.java)
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        handler.removeCallbacksAndMessages(null)
        // super.onBackPressed is never called. BackNavigationRunnable gets an intent that clears
        // activities above WelcomeActivity, along with the handler, and runs after 200 ms.
        handler.postDelayed(BackNavigationRunnable(this, activityIntent, handler), 200)
    }

    fun onKeyboardHide(layout: DetectKeyboardLayout) {
        // This looks two levels down, and both casts throw if those children are not ViewGroups.
        // Padding is reset only when that view is a ScrollView whose first child is a
        // LinearLayout.
        val element = ((layout.getChildAt(0) as ViewGroup).getChildAt(0)) as ViewGroup
        if (element is ScrollView) {
            val scrollView = element as ScrollView
            if (scrollView.getChildAt(0) is LinearLayout) {
                val controlLayout = scrollView.getChildAt(0)
                controlLayout.setPadding(0, 0, 0, bottomPadding)
            }
        }
    }

    fun onKeyboardShow(layout: DetectKeyboardLayout) {
        // This checks only the layout's direct first child, one level less deep than
        // onKeyboardHide. The scroll is posted to the view's queue rather than run at once.
        val element = (layout.getChildAt(0)) as ViewGroup
        if (element is ScrollView) {
            layout.post(ScrollToBottomRunnable(element))
        }
    }

    /**
     * The cast in run holds only because onKeyboardShow creates this runnable with a ScrollView.
     */
    private class ScrollToBottomRunnable(private val viewGroup: ViewGroup) : Runnable {
        override fun run() {
            (viewGroup as ScrollView).smoothScrollTo(0, viewGroup.getBottom())
        }
    }

    /**
     * Both notification overrides pass the same 5000 to showText, and they do nothing while
     * notificationView is null.
     */
    override fun showNotification(resId: Int) {
        notificationView?.let { it.showText(5000, it.context.getString(resId)) }
    }

    override fun showNotificationText(message: String?) {
        notificationView?.showText(5000, message)
    }
}
