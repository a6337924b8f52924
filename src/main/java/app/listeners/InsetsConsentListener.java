/*
 * Applies window insets to a BaseActivity's layout, and starts the consent flow once consent info
 * has updated. The insets handler adds the top inset to the action bar container. It pads the
 * content view on three or four sides depending on that container's visibility, and moves the
 * progress view relative to the top inset. Finally it hands the insets to the activity's own
 * handler.
 */
package app.listeners;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.brilabex.garvivo.android.BaseActivity;
import com.brilabex.garvivo.android.utils.ConsentFormDismissListener;
import com.brilabex.garvivo.android.utils.UserPreferences;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class InsetsConsentListener implements OnApplyWindowInsetsListener, ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final BaseActivity activity;

    public InsetsConsentListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        UserPreferences userPreferences = this.activity.getSession();
        Insets systemInsets = windowInsets.getInsets(519);
        Insets imeInsets = windowInsets.getInsets(8);
        int left = systemInsets.left;
        int top = systemInsets.top;
        int right = systemInsets.right;
        int bottom = systemInsets.bottom;
        // The bottom edge uses whichever of the two inset bottoms is larger, so 48 and 300 give a
        // bottom padding of 300.
        int iMax = Math.max(bottom, imeInsets.bottom);
        BaseActivity baseActivity = this.activity;
        View actionBarView = baseActivity.actionBarContainer;
        if (actionBarView != null && actionBarView.getVisibility() == 0) {
            baseActivity.actionBarContainer.setPadding(baseActivity.actionBarContainer.getPaddingLeft(), top, baseActivity.actionBarContainer.getPaddingRight(), baseActivity.actionBarContainer.getPaddingBottom());
        }
        if (baseActivity.isNotAboutScreen()) {
            // The top stays unpadded while the action bar container carries the top inset. When
            // the container is null or its visibility is not 0, the view is padded again with the
            // top inset included.
            view.setPadding(left, 0, right, iMax);
            View container = baseActivity.actionBarContainer;
            if (container == null || container.getVisibility() != 0) {
                view.setPadding(left, top, right, iMax);
            }
        } else {
            view.setPadding(0, 0, 0, 0);
        }
        View progress = baseActivity.progressView;
        if (progress != null) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) progress.getLayoutParams();
            // The progress view's top margin is 8dp less than the top inset, so a 96 px inset at
            // density 3 gives 72.
            marginLayoutParams.topMargin = top - ((int) (baseActivity.getResources().getDisplayMetrics().density * 8.0f));
            baseActivity.progressView.setLayoutParams(marginLayoutParams);
        }
        return baseActivity.onApplyWindowInsets(view, windowInsets);
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        // Runs after a successful consent info update. The platform loads and shows the form only
        // if it reports that one is required.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(this.activity, new ConsentFormDismissListener());
    }
}
