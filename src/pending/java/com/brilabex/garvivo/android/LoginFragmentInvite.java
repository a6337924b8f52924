/*
 * Shows the invite screen with a pulsing heart and logs that it was displayed. From there the user
 * can open the contacts picker to invite people into the host activity's group, or skip the step
 * through WelcomeActivity.
 */
package com.brilabex.garvivo.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;

import app.family.locator.client.analytics.AnalyticsTracker;

public class LoginFragmentInvite extends Fragment implements View.OnClickListener {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.login_fragment_invite, container, false);

        Animation heartPulseAnim = AnimationUtils.loadAnimation(i(), R.anim.heart_pulse);
        v.findViewById(R.id.heart_pulse).startAnimation(heartPulseAnim);

        v.findViewById(R.id.btn_invite).setOnClickListener(this);
        v.findViewById(R.id.textView_skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((WelcomeActivity) i()).skipInvite();
            }
        });

        // Logged each time the view is created, so re-creating the view logs the event again.
        AnalyticsTracker.logEvent("Onboarding Displayed Invite");

        return v;
    }

    @Override
    public void onClick(View v) {
        // The host must be a WelcomeActivity. ContactsPickerActivity receives its groupId and the
        // invitation flag set to true, and the result comes back under request code 6.
        WelcomeActivity activity = (WelcomeActivity) i();
        activity.startActivityForResult(new Intent(
                        activity,
                        ContactsPickerActivity.class
                ).putExtra(
                        "com.brilabex.garvivo.android.ContactsPickerActivity.EXTRA_GROUPID",
                        activity.groupId)
                .putExtra(
                        "welcomeactivity.start.invitation",
                        true),
                6);

    }

}
