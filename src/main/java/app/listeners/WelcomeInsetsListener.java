/*
 * Serves WelcomeActivity both as a window insets listener and as an Rx Action. As an Action it
 * logs the login success message, finishes the welcome screen and starts MainActivity. As an
 * insets listener it pads the root view on all four sides. It also gives the two notification
 * views the top inset when they exist, keeping their other padding.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.brilabex.garvivo.android.WelcomeActivity;
import com.brilabex.garvivo.android.main.dashboard.MainActivity;

import app.ui.AppUtilsKt;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import io.reactivex.functions.Action;
import logging.DebugLogger;

public final class WelcomeInsetsListener implements OnApplyWindowInsetsListener, Action {
    public final WelcomeActivity activity;

    public WelcomeInsetsListener(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    @Override
    public void run() {
        int defaultCode = WelcomeActivity.DEFAULT_CODE;
        DebugLogger debugLogger = DebugLogger.FL_DEBUG_LOGGER;
        AppUtilsKt.logDebugInfo("insertGroups processSuccessfulLoginData success!");
        WelcomeActivity welcomeActivity = this.activity;
        welcomeActivity.finish();
        welcomeActivity.startActivity(new Intent(welcomeActivity, MainActivity.class));
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        int defaultCode = WelcomeActivity.DEFAULT_CODE;
        Insets systemInsets = windowInsets.getInsets(519);
        Insets imeInsets = windowInsets.getInsets(8);
        int left = systemInsets.left;
        int top = systemInsets.top;
        // The bottom takes the larger of the two inset bottoms, so 48 px and 700 px give 700.
        view.setPadding(left, top, systemInsets.right, Math.max(systemInsets.bottom, imeInsets.bottom));
        WelcomeActivity welcomeActivity = this.activity;
        View notificationView = welcomeActivity.notificationView2;
        if (notificationView != null) {
            notificationView.setPadding(notificationView.getPaddingLeft(), top, welcomeActivity.notificationView2.getPaddingRight(), welcomeActivity.notificationView2.getPaddingBottom());
        }
        View errorView = welcomeActivity.errorNotificationView;
        if (errorView != null) {
            errorView.setPadding(errorView.getPaddingLeft(), top, welcomeActivity.errorNotificationView.getPaddingRight(), welcomeActivity.errorNotificationView.getPaddingBottom());
        }
        // The insets are returned as received rather than consumed.
        return windowInsets;
    }
}
