/*
 * Click handlers for the rate-app onboarding screen, with the action chosen by mode. Mode 0 is the
 * continue action. If a review was already requested, it moves the hosting onboarding activity to
 * its next step and logs a click event; otherwise it requests the review. Mode 1 requests a review
 * only while the fragment is added.
 */
package app.arrival;

import androidx.fragment.app.FragmentActivity;

import app.analytics.events.Analytics;
import app.analytics.events.OnboardingScreenClickEvent;

import com.brilabex.garvivo.android.App;
import com.brilabex.garvivo.android.onboarding.permissions.PermissionOnboardingActivity;
import com.brilabex.garvivo.android.onboarding.permissions.RateAppFragment;
import com.brilabex.garvivo.android.utils.UserPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RateAppActions implements Function0 {
    public final int mode;
    public final RateAppFragment fragment;

    public RateAppActions(RateAppFragment rateAppFragment, int mode) {
        this.mode = mode;
        this.fragment = rateAppFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                RateAppFragment rateAppFragment = this.fragment;
                // The first press requests the review. A later press, once reviewRequested is
                // true, advances the flow instead.
                if (rateAppFragment.reviewRequested) {
                    FragmentActivity activity = rateAppFragment.getActivity();
                    PermissionOnboardingActivity permissionOnboardingActivity = null;
                    // When the activity is missing or is any other type, the step advance is
                    // skipped, but the analytics event below is still recorded.
                    if (activity instanceof PermissionOnboardingActivity) {
                        permissionOnboardingActivity = (PermissionOnboardingActivity) activity;
                    }
                    if (permissionOnboardingActivity != null) {
                        permissionOnboardingActivity.showNextStep();
                    }
                    UserPreferences appPreferences = App.instance.getPreferences();
                    // The event takes the current index before it is incremented. For example, a
                    // stored index of 4 gives an event with index 4 and leaves 5 for the next
                    // event.
                    OnboardingScreenClickEvent onboardingScreenClickEvent = new OnboardingScreenClickEvent(appPreferences.getEventIndex(), "permissions", "continue", "null", "null", "reviews", null);
                    appPreferences.incrementEventIndex();
                    Analytics.track(onboardingScreenClickEvent);
                } else {
                    rateAppFragment.requestReview();
                }
                return Unit.INSTANCE;
            default:
                RateAppFragment rateAppFragment2 = this.fragment;
                // The guard keeps requestReview from running once the fragment has been removed
                // from its activity.
                if (rateAppFragment2.isAdded()) {
                    rateAppFragment2.requestReview();
                }
                return Unit.INSTANCE;
        }
    }
}
