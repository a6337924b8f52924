/*
 * Handles taps on the registration screen, choosing behaviour by the kind given at construction:
 * kind 0 opens the terms page in a browser, and any other kind validates the form and sends a
 * registration request. Both paths record a SigninScreenTwoEvent through Analytics. Every form
 * value and widget is read from the LoginFragmentRegister passed in, which is also handed to
 * ApiClient.send together with the request.
 */
package app.login;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import api.ApiClient;

import app.analytics.events.Analytics;
import app.analytics.events.SigninScreenTwoEvent;
import analytics.events.OnboardingFlow;
import com.brilabex.garvivo.android.trackybyphone.data.UniqueIdManager;
import app.logging.Log2;

import com.brilabex.garvivo.android.BaseActivity;
import com.brilabex.garvivo.android.R;
import com.brilabex.garvivo.android.data.api.UserRegisterRequest;
import com.brilabex.garvivo.android.login.LoginFragmentRegister;
import com.brilabex.garvivo.android.utils.UserPreferences;
import com.brilabex.garvivo.android.utils.ImageUtils;

public final class LoginClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 is the terms link, and every other value takes the
     * registration path.
     */
    public final int kind;

    public final LoginFragmentRegister fragment;

    public LoginClickListener(LoginFragmentRegister fragment, int i) {

        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Fragment fragment = this.fragment;

                Analytics.track(new SigninScreenTwoEvent(
                        OnboardingFlow.DEFAULT_SIGIN.getValue(),
                        "email",
                        "terms")
                );
                // A device with no activity able to show the link throws
                // ActivityNotFoundException, which is logged so the tap does not crash.
                try {
                    fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://app.example/terms-of-use/")));
                } catch (ActivityNotFoundException e) {
                    Log2.logException(e);
                }
                return;
            default: {
                LoginFragmentRegister loginFragmentRegister = this.fragment;

                String password = loginFragmentRegister.getPasswordField().getText().toString();
                // Passes when both email and password are non-empty, or whenever getHasPassword is
                // true regardless of the fields; for example, an empty password with
                // getHasPassword true still proceeds.
                if ((!TextUtils.isEmpty(loginFragmentRegister.getEmail()) && !TextUtils.isEmpty(password)) || loginFragmentRegister.getHasPassword()) {
                    // The data-collection checkbox must be ticked before anything is sent;
                    // otherwise only the register_agreeToCollect message is shown.
                    if (loginFragmentRegister.getAllowCollectBox().isChecked()) {
                        FragmentManager supportFragmentManager = loginFragmentRegister.getActivity().getSupportFragmentManager();
                        Fragment animationDialog = loginFragmentRegister.getProgressDialog();
                        // The dialog is added only when it exists, a fragment manager exists and
                        // it is not already added, so a second tap does not add it twice.
                        if (!(animationDialog == null || supportFragmentManager == null || animationDialog.isAdded())) {
                            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                            transaction.i(0, loginFragmentRegister.getProgressDialog(), "AnimationDialog", 1);
                            transaction.e();
                            // Runs pending fragment transactions now instead of on a later pass of
                            // the main thread.
                            supportFragmentManager.executePendingTransactions();
                        }

                        // The password goes as an MD5 hex digest, or as null when getHasPassword
                        // is true; the device id and the stored AirportsTimestamp value, empty
                        // when unset, go with the name and email.
                        new ApiClient(loginFragmentRegister.getActivity(), false).send(loginFragmentRegister,
                                new UserRegisterRequest(
                                        loginFragmentRegister.getNameField().getText().toString(),
                                        loginFragmentRegister.getEmail(),
                                        null,
                                        loginFragmentRegister.getHasPassword() ? null : ImageUtils.md5Hex(password),
                                        null,
                                        UserPreferences.getInstance(loginFragmentRegister.getActivity()).prefs.getString("AirportsTimestamp", ""),
                                        UniqueIdManager.INSTANCE.getUniqueDeviceId(loginFragmentRegister.getContext())
                                )
                        );

                        // Tracked once the request has been handed to ApiClient.
                        Analytics.track(new SigninScreenTwoEvent(
                                OnboardingFlow.DEFAULT_SIGNUP.getValue(),
                                "email",
                                "null"));
                    } else {
                        ((BaseActivity) loginFragmentRegister.getActivity()).showMessage(R.string.register_agreeToCollect);

                    }
                } else {

                    ((BaseActivity) loginFragmentRegister.getActivity()).showMessage(R.string.general_emailOrPasswordEmpty);

                }
            }
        }
    }
}
