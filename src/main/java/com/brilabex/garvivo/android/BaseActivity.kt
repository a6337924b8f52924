/*
 * Provides a shared frame for screens: setContentView always loads a base layout holding a
 * progress view, toolbar and action bar container, then inflates the screen's own layout into the
 * base frame and adds a notification view to the container. The notification and progress helpers
 * use the views found there, so they do something only after setContentView has run. Showing
 * progress disables every leaf view in the frame and records earlier enabled states in
 * enabledStates, so hiding progress can restore them. The session, under several names, is read
 * from the App instance, and subscriptions added by screens are cleared when the activity is
 * destroyed.
 */
package com.brilabex.garvivo.android

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.brilabex.garvivo.android.data.model.Member
import com.brilabex.garvivo.android.utils.UserPreferences
import com.brilabex.garvivo.android.views.NotificationTextView
import app.listeners.InsetsConsentListener
import app.dispatch5.GroupManager
import io.reactivex.disposables.CompositeDisposable
import java.util.HashMap

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Screens add their subscriptions here; clear() in onDestroy disposes every one added so far.
     */
    @JvmField val disposables = CompositeDisposable()

    @JvmField var progressView: View? = null

    var notificationView: NotificationTextView? = null

    var toolbar: Toolbar? = null

    @JvmField var actionBarContainer: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    /**
     * The signed-in user's session, App's one UserPreferences.
     */
    val session: UserPreferences
        /**
         * The cast throws ClassCastException if the application context is not an App.
         */
        @JvmName("session") get() = (applicationContext as App).userSession

    fun getSession(): UserPreferences = session

    /** The session under the name the invite sharing reads the user from. */
    fun getStorage(): UserPreferences = session

    open fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Every screen but AboutActivity consumes the insets, so no child view receives them;
        // AboutActivity passes them on unchanged.
        return if (isNotAboutScreen()) {
            WindowInsetsCompat.CONSUMED
        } else {
            insets
        }
    }

    fun hideActionBarContainer() {
        actionBarContainer?.visibility = View.GONE
    }

    final override fun setContentView(layoutResID: Int) {
        // The base layout is set instead of layoutResID, and its views must be looked up before
        // the screen's layout is inflated into activity_frame below.
        super.setContentView(R.layout.activity_base)

        val baseRoot = findViewById<View>(R.id.activity_base_root)

        progressView = findViewById(R.id.activity_progress)
        toolbar = findViewById(R.id.toolbar)
        actionBarContainer = findViewById(R.id.action_bar_container)

        if (toolbar != null) {
            setSupportActionBar(toolbar)
        }

        if (baseRoot != null) {
            // Inset handling is attached to the base root, which also covers the screen's views
            // inflated beneath it.
            ViewCompat.setOnApplyWindowInsetsListener(baseRoot, InsetsConsentListener(this))
        }

        // With attachToRoot true the screen layout becomes a child of activity_frame, the same
        // frame setProgressVisible walks.
        layoutInflater.inflate(layoutResID, findViewById(R.id.activity_frame), true)

        // Same id as actionBarContainer, typed as FrameLayout here; without it, notificationView
        // stays null and the notification helpers do nothing.
        val container = findViewById<FrameLayout>(R.id.action_bar_container)

        if (container != null) {
            // Inflated with attachToRoot false and then added explicitly; the cast throws if
            // view_notification's root is not a NotificationTextView.
            notificationView =
                layoutInflater.inflate(R.layout.view_notification, container, false)
                        as NotificationTextView
            container.addView(notificationView)
        }
    }

    /** Called by screens once their layout is set; the base layout needs nothing more. */
    open fun onContentViewSet() {
    }

    open fun isNotAboutScreen(): Boolean =
        this !is AboutActivity

    open fun showNotification(resId: Int) {
        val view = notificationView
        if (view != null) {
            val context = view.context
            view.showText(5000, context.getString(resId))
        }
    }

    open fun showNotificationText(text: String?) {
        notificationView?.showText(5000, text)
    }

    /** The same notification under the name the older screens call it by. */
    fun showMessage(resId: Int) = showNotification(resId)

    fun showNotification(text: String?) = showNotificationText(text)

    fun showProgress(visible: Boolean) = setProgressVisible(visible)

    fun showNotificationError(resId: Int) = showNotification(resId)

    /** The session under the name the invitation screens use. */
    val settings: com.brilabex.garvivo.android.utils.UserPreferences get() = getSession()
    val storage: com.brilabex.garvivo.android.utils.UserPreferences @JvmName("storageProperty") get() = getSession()

    open fun setProgressVisible(visible: Boolean) {
        progressView?.visibility = if (visible) View.VISIBLE else View.GONE
        // The map is cleared only after the restore, because clearing it first would enable every
        // view instead of restoring each view's state.
        setChildrenEnabled(findViewById(R.id.activity_frame), !visible)
        if (!visible) {
            enabledStates.clear()
        }
    }

    val enabledStates = HashMap<View, Boolean>()

    // Disabling remembers each view's state so that enabling restores it
    fun setChildrenEnabled(viewGroup: ViewGroup, enable: Boolean) {
        for (i in 0 until viewGroup.childCount) {
            val view = viewGroup.getChildAt(i)
            // Only leaf views are toggled; ViewGroups are recursed into but keep their own enabled
            // state.
            if (view is ViewGroup) {
                setChildrenEnabled(view, enable)
            } else {
                if (!enable) {
                    // getOrPut keeps the first recorded state: an enabled button is stored as
                    // true, and a second setProgressVisible(true) finds that entry rather than
                    // storing the false just set.
                    enabledStates.getOrPut(view) { view.isEnabled }
                    view.isEnabled = false
                } else {
                    // Views that were never recorded, such as ones added while progress was shown,
                    // become enabled.
                    view.isEnabled = enabledStates[view] ?: true
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun findMember(memberId: Long): Member? {
            // Null when no group is selected; otherwise the result of the selected group's
            // getMember.
            return GroupManager.getSelectedGroup()?.getMember(memberId)
        }
    }

    /** The session preferences under the name older callers use. */
    fun getAppPreferences(): UserPreferences = session
}
