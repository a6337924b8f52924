/*
 * Onboarding screen with a pulsing heart that leads to inviting contacts. Its button records an
 * onboarding click event, advances the stored onboarding screen counter, and opens
 * ContactsPickerActivity for the host WelcomeActivity's group.
 */
package com.brilabex.garvivo.android.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.c_2;
import androidx.fragment.app.Fragment;

import analytics.events.Analytics;
import analytics.events.OnboardingScreenClickedEvent;

import com.brilabex.garvivo.android.ContactsPickerActivity;
import com.brilabex.garvivo.android.R;
import com.brilabex.garvivo.android.WelcomeActivity;
import com.brilabex.garvivo.android.utils.UserPreferences;

public class LoginFragmentInvite extends Fragment implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        final UserPreferences prefs = UserPreferences.getInstance(requireContext());
        // The event is built before the increment, so it records the screen number the user
        // clicked on.
        OnboardingScreenClickedEvent event = new OnboardingScreenClickedEvent(prefs.getOnboardingScreen(), prefs.getOnboardingFlow(), "invite", "null", "null", "invite", null);
        prefs.incrementOnboardingScreen();
        Analytics.track(event);

        // The fragment must be hosted in WelcomeActivity, because this cast and activity.groupId
        // depend on it.
        WelcomeActivity activity = (WelcomeActivity) getActivity();
        // Started from the activity with request code 6, so the picker's result goes to
        // WelcomeActivity.
        activity.startActivityForResult(new Intent(activity, ContactsPickerActivity.class)
                .putExtra("com.brilabex.garvivo.android.ContactsPickerActivity.EXTRA_GROUPID", activity.groupId)
                .putExtra("welcomeactivity.start.invitation", true), 6);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.login_fragment_invite, container, false);

        // The heart animation starts as soon as the view is created.
        view.findViewById(R.id.heart_pulse).startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.heart_pulse));

        view.findViewById(R.id.btn_invite).setOnClickListener(this);
        view.findViewById(R.id.textView_skip).setOnClickListener(new c_2(this, 9));
        return view;
    }
}
