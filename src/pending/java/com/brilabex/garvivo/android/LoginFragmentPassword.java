/*
 * Password step of the login flow: it greets the user by name and picture from its arguments,
 * sends a login request with the hashed password, and receives each server reply through
 * onResponse. A successful login either detours through the password change screen (request code
 * 2), with the reply parked in loginResponse until that screen returns OK, or goes straight to
 * handleLoginResponse. That method hands the login to the session, then opens the invitation
 * screen (request code 3), goes to the main screen, or sends a family join request whose reply
 * also comes back to onResponse. Requests show progressDialog first, and the reply branches hide
 * it.
 */
package com.brilabex.garvivo.android;

import com.brilabex.garvivo.android.main.dashboard.MainActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.brilabex.garvivo.android.views.AnimationDialog;
import com.brilabex.garvivo.android.views.HttpImageView;
import com.brilabex.garvivo.android.workers.DataCleanerWorker;
import com.brilabex.garvivo.common.api.FamilyJoinRequest;
import com.brilabex.garvivo.common.api.FamilyJoinResponse;
import com.brilabex.garvivo.common.api.RequestBase;
import com.brilabex.garvivo.common.api.ResponseBase;
import com.brilabex.garvivo.common.api.UserForgottenPasswordRequest;
import com.brilabex.garvivo.common.api.UserLoginRequest;
import com.brilabex.garvivo.common.api.UserLoginResponse;

import app.core.client.mobile.UnknownEmailDialogListener;
import app.core.client.mobile.analytics.AnalyticsTracker;
import app.core.client.mobile.analytics.LoginTracking;
import app.core.client.mobile.platform.device.DeviceInfo;
import app.core.client.mobile.utils.AppInfo;
import app.core.client.mobile.utils.AppStorage;
import app.core.client.mobile.utils.FamilyRequestSender;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class LoginFragmentPassword extends Fragment implements View.OnClickListener, FamilyRequestSender.Listener {

	public String email;
	public EditText passwordField;

	public String name;
	public String imageUrl;
	public HttpImageView userImageView;
	public AnimationDialog progressDialog;
    /**
     * The value "UNDEF_CODE" means there is no group to join after login; any other value is sent
     * as the join code.
     */
    public String groupCode;
	/**
	 * Set only when the server forces a password change, so the same login can be finished once
	 * the change screen returns OK.
	 */
	public UserLoginResponse loginResponse;


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 2 is the password change screen; a result other than OK falls through to
		// the superclass.
		if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
			if (loginResponse != null) handleLoginResponse(loginResponse);
		} else if (requestCode == 3) {
			startActivity(new Intent(getActivity(), MainActivity.class));
			getActivity().finish();
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

    /**
     * Hands the login to the session before the pending invitation check, which reads the stored
     * user rather than the response.
     */
    public final void handleLoginResponse(UserLoginResponse success) {
        ((BaseActivity) getActivity()).getSessionManager().handleLogin(success);

        if (((BaseActivity) getActivity()).getStorage().getUser().PendingFamilyInvitation) {
            startActivityForResult(
                    new Intent(getActivity(), InvitationActivity.class)
                            .putExtra("com.brilabex.garvivo.android.EXTRA_GROUPID", ((BaseActivity) getActivity()).getStorage().getUser().PendingFamilyID)
                            .putExtra("com.brilabex.garvivo.android.EXTRA_FROM_NAME", ((BaseActivity) getActivity()).getStorage().getUser().PendingInvitationFrom), 3);
        } else {
            if (groupCode.equals("UNDEF_CODE")) {
                getActivity().finish();
                startActivity(new Intent(getActivity(), MainActivity.class));

            } else {
                // zrobimy requesta na join
                showProgress();
                // The join reply arrives in the FamilyJoinResponse branch of onResponse, which
                // hides this progress dialog and selects the joined group.
                new FamilyRequestSender(getActivity(), false).send(this, new FamilyJoinRequest(((BaseActivity) getActivity()).getStorage().getUserHash(), groupCode));
            }
        }
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		email = getArguments().getString("com.brilabex.garvivo.LoginFragmentPassword.EXTRA_EMAIL");
		name = getArguments().getString("com.brilabex.garvivo.LoginFragmentPassword.EXTRA_NAME");
		imageUrl = getArguments().getString("com.brilabex.garvivo.LoginFragmentPassword.EXTRA_URL");
		// The suffix is added only when a URL was passed; a null URL stays null and is still
		// handed to loadImage.
		if (imageUrl != null) {
			imageUrl += "?circle&60dp";
		}
        groupCode = getArguments().getString("com.brilabex.garvivo.android.LoginFragmentFinish.GROUP_CODE");
	}

	public final void hideProgress() {
		// The dialog exists only after onCreateView, so a call before that does nothing.
		if (progressDialog != null) {
			progressDialog.hideDialog();
		}
	}

	/**
	 * Uses the email from the arguments; the reply shows either the server error or a confirmation
	 * dialog.
	 */
	public void requestPasswordReset() {
		showProgress();
		new FamilyRequestSender(getActivity(), false).send(this, new UserForgottenPasswordRequest(email));
	}

	public void openWelcomeWithEmail() {
		((WelcomeActivity) getActivity()).showRegister(email, false, false);
	}

	/**
	 * Assumes onCreateView has already created progressDialog.
	 */
	public final void showProgress() {
		FragmentManager fm = getActivity().getSupportFragmentManager();
		if (fm != null) progressDialog.showDialog(fm);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.login_fragment_password, container, false);

		passwordField = (EditText) view.findViewById(R.id.editText_password);

		TextView textView = (TextView) view.findViewById(R.id.textView_welcome);
		// The placeholder is replaced literally instead of formatted, and a missing name leaves an
		// empty slot in the greeting.
		textView.setText(getResources().getString(R.string.regExist_scrn1_headline)
				.replace("%1$@", name != null ? name : ""));

		userImageView = (HttpImageView) view.findViewById(R.id.imageView_roundUser);
		userImageView.loadImage(imageUrl, -1, 0);

		view.findViewById(R.id.button_continue_password).setOnClickListener(this);
		view.findViewById(R.id.textView_forgot_password).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				requestPasswordReset();
			}
		});

		progressDialog = new AnimationDialog();
		progressDialog.U0(false);

		return view;
	}

	@Override
	public void onResponse(RequestBase request, ResponseBase response) {
		// Every branch below needs the activity, so replies arriving after the fragment is
		// detached are dropped.
		if (getActivity() == null) {
			return;
		}
		// The data cleaner is queued for every login reply, failed ones included; as unique work
		// with REPLACE, a second login replaces the pending job instead of adding one.
		if (request instanceof UserLoginRequest) {
			// Schedules the data cleaner to run while charging
			Constraints constraints = new Constraints.Builder()
					.setRequiresCharging(true)
					.build();
			OneTimeWorkRequest dataCleanerRequest = new OneTimeWorkRequest.Builder(DataCleanerWorker.class)
					.addTag("data-cleaner")
					.setConstraints(constraints)
					.setInitialDelay(1L, TimeUnit.SECONDS)
					.build();
			WorkManager.getInstance().enqueueUniqueWork("data-cleaner", ExistingWorkPolicy.REPLACE, dataCleanerRequest);
			hideProgress();
			UserLoginResponse success;
			// Wrong password and unknown email get their own handling; the unknown email dialog's
			// Yes button goes to UnknownEmailDialogListener, and No just closes it.
			if (response.Status == ResponseBase.ResponseStatus.ERROR) {
				if (response.ErrorCode == ResponseBase.ResponseError.INVALID_OR_MISSING_PARAM) {
					((BaseActivity) getActivity()).showMessage(R.string.general_password_wrong);
				} else if (response.ErrorCode == ResponseBase.ResponseError.UNKNOWN_EMAIL) {
					new AlertDialog.Builder(getActivity())
					.setTitle(R.string.app_name)
					.setMessage(R.string.login_emailNotRegistered)
					.setPositiveButton(android.R.string.yes, new UnknownEmailDialogListener(this))
					.setNegativeButton(android.R.string.no, null)
					.show();
				} else {
					((BaseActivity) getActivity()).showError(response.Error);
				}
			} else if (response instanceof UserLoginResponse) {
				AnalyticsTracker.trackLoginMethod(LoginTracking.Method.EMAIL);

				success = (UserLoginResponse) response;

				AppStorage storage = AppStorage.getInstance(getActivity());
				// The address saved comes from the server reply, not from the typed email.
				storage.preferences.edit().putString("LoginEmail", success.Email).apply();

				// The session is not told about this login yet; handleLoginResponse runs from
				// onActivityResult only after the change screen returns OK.
				if (success.ForcePasswordChange) {
					loginResponse = success;
					String password = passwordField.getText().toString();
					startActivityForResult(
							new Intent(getActivity(), PasswordChangeActivity.class)
									.putExtra("com.brilabex.garvivo.android.EXTRA_OLD_PASSWORD", password)
									.putExtra("com.brilabex.garvivo.android.EXTRA_USERHASH", ((UserLoginResponse) response).UserHash), 2);
				} else {
					handleLoginResponse(success);
				}
			}
		} else if (request instanceof UserForgottenPasswordRequest) {
			hideProgress();
			if (response.Status == ResponseBase.ResponseStatus.ERROR) {
				((BaseActivity) getActivity()).showError(response.Error);
			} else {
				new AlertDialog.Builder(getActivity()).setTitle(R.string.app_name).setMessage(R.string.login_forgottenPasswordSent).setNeutralButton(android.R.string.ok, null).show();
			}
        } else if (response instanceof FamilyJoinResponse) {
            hideProgress();
            if (response.Status == ResponseBase.ResponseStatus.ERROR) {
                ((BaseActivity) getActivity()).showError(response.Error);
            } else {
                FamilyJoinResponse fjr = (FamilyJoinResponse) response;
                ((BaseActivity) getActivity()).getSessionManager().handleFamilyJoin(fjr);
                ((BaseActivity) getActivity()).getGroupManager().selectGroup(fjr.GroupID, ((BaseActivity) getActivity()).getStorage().getUser());
                AnalyticsTracker.trackEvent(App.AnalyticsEvent.GroupJoined.toString());
                AnalyticsTracker.trackCustomEvent("Circle Joined");

                getActivity().finish();
                startActivity(new Intent(getActivity(), MainActivity.class));
            }

        }
	}

	@Override
	public void onClick(View v) {
		String password = passwordField.getText().toString();

		// An empty email from the arguments is reported with the same empty password message.
		if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password)) {
			((BaseActivity) getActivity()).showMessage(R.string.general_passwordEmpty);
			return;
		}

		showProgress();
		// Only the hash from AppInfo.hashPassword is sent, together with the device language code,
		// the stored device ID and the device info.
		new FamilyRequestSender(getActivity(), false).send(this, new UserLoginRequest(email, AppInfo.hashPassword(password), Locale.getDefault().getLanguage(), AppStorage.getInstance(getActivity()).getDeviceId(), DeviceInfo.get(getContext())));
	}

	@Override
	public void onDismissed() {}

}
