/*
 * Runs follow-up steps for the password screen, branching on the kind given at construction. Kind
 * 0 routes the user by session state: to InvitationActivity when a family invitation is pending,
 * to MainActivity when the fragment's group code is UNDEF_CODE, or else to a FamilyJoinRequest
 * sent through ApiClient with the fragment. Any other kind replaces the current activity with
 * MainActivity. Each branch acts only while the fragment is added and has an activity.
 */
package app.login;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.functional.Callback;

import api.ApiClient;

import com.brilabex.garvivo.android.BaseActivity;
import com.brilabex.garvivo.android.data.api.FamilyJoinRequest;
import com.brilabex.garvivo.android.invites.InvitationActivity;
import com.brilabex.garvivo.android.login.LoginFragmentPassword;
import com.brilabex.garvivo.android.main.dashboard.MainActivity;

public final class LoginPasswordAction implements Callback {

    public final int kind;

    public final LoginFragmentPassword fragment;

    public LoginPasswordAction(LoginFragmentPassword fragmentPassword, int i) {

        this.kind = i;
        this.fragment = fragmentPassword;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                LoginFragmentPassword loginFragmentPassword = this.fragment;

                BaseActivity baseActivity = (BaseActivity) loginFragmentPassword.getActivity();

                // A detached fragment has no activity and cannot start activities, so both checks
                // guard every step below; if either fails, the callback does nothing.
                if (baseActivity != null && loginFragmentPassword.isAdded()) {
                    if (baseActivity.getSession().getUser().PendingFamilyInvitation) {

                        // Request code 3 is how the fragment will recognise this result; the
                        // pending family id and the inviter's name travel as extras.
                        loginFragmentPassword.startActivityForResult(
                                new Intent(baseActivity, InvitationActivity.class)
                                        .putExtra("com.brilabex.garvivo.android.EXTRA_GROUPID",
                                                baseActivity.getSession().getUser().PendingFamilyID)
                                        .putExtra("com.brilabex.garvivo.android.EXTRA_FROM_NAME",
                                                baseActivity.getSession().getUser().PendingInvitationFrom),
                                3
                        );

                    } else {

                        // UNDEF_CODE is treated as no group to join, so the flow goes straight to
                        // the main screen.
                        if (loginFragmentPassword.getGroupCode()
                                .equals("UNDEF_CODE")) {

                            baseActivity.finish();

                            Intent intent = new Intent(loginFragmentPassword.getActivity(), MainActivity.class);
                            intent.addFlags(268468224);
                            loginFragmentPassword.startActivity(intent);
                        } else {


                            // Shown before the join request, which carries the session user's hash
                            // and the entered group code.
                            loginFragmentPassword.showProgressDialog();

                            new ApiClient(baseActivity, false).send(
                                    loginFragmentPassword,
                                    new FamilyJoinRequest(
                                            baseActivity.getSession().getUser().UserHash,
                                            loginFragmentPassword.getGroupCode()
                                    )
                            );
                        }
                    }
                    return;
                } else {
                    return;
                }

            default:
                Fragment fragment = this.fragment;

                Activity activity = fragment.getActivity();
                // Same guard as kind 0: with no activity or a detached fragment, nothing happens.
                if (activity != null && fragment.isAdded()) {
                    activity.finish();

                    Intent intent = new Intent(fragment.getActivity(), MainActivity.class);
                    intent.addFlags(268468224);
                    fragment.startActivity(intent);
                    return;
                }
        }
    }
}
