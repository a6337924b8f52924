/*
 * Registration step for an email taken from the arguments: a form with a name, an optional
 * password and a data collection checkbox, whose register and agreement taps go to outside
 * listeners given this fragment. The server reply arrives in onResponse, which on success queues
 * the data cleaner and logs the new account in through the session. It then either opens the
 * invitation screen under request code 1 or continues with the first returned group.
 * onActivityResult finishes the invitation detour.
 */
package com.brilabex.garvivo.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.brilabex.garvivo.android.views.AnimationDialog;
import com.brilabex.garvivo.android.workers.DataCleanerWorker;
import com.brilabex.garvivo.common.api.RequestBase;
import com.brilabex.garvivo.common.api.ResponseBase;
import com.brilabex.garvivo.common.api.UserLoginResponse;
import com.brilabex.garvivo.common.api.UserRegisterResponse;

import app.core.client.mobile.AgreementClickListener;
import app.core.client.mobile.RegisterClickListener;
import app.core.client.mobile.analytics.AnalyticsTracker;
import app.core.client.mobile.utils.FamilyRequestSender;

import java.util.concurrent.TimeUnit;

public class LoginFragmentRegister extends Fragment implements FamilyRequestSender.Listener {

	public String email;
	public boolean hidePassword;
	public CheckBox allowCollectCheckBox;
	public EditText nameField, passwordField;
	public AnimationDialog progressDialog;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case 1:
            // Result code 2 from the invitation screen goes to onInvitationResult; any other
            // result, cancel included, continues with the current group.
            if (resultCode == 2) {
                ((WelcomeActivity) getActivity()).onInvitationResult();
            } else {
                ((WelcomeActivity) getActivity()).continueWithGroup(false, ((BaseActivity) getActivity()).getCurrentGroup().ID);
            }

            break;
		}
	}

	public final void toggleAllowCollect() {
		allowCollectCheckBox.setChecked(!allowCollectCheckBox.isChecked());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		email = getArguments().getString("com.brilabex.garvivo.LoginFragmentRegister.EXTRA_EMAIL");
		// Defaults to false, so the password field shows unless the caller asks otherwise.
		hidePassword = getArguments().getBoolean("com.brilabex.garvivo.LoginFragmentRegister.EXTRA_PASSWORD", false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.login_fragment_register, container, false);

		view.findViewById(R.id.textView_agreement).setOnClickListener(new AgreementClickListener(this));
		view.findViewById(R.id.button_register).setOnClickListener(new RegisterClickListener(this));

		nameField = (EditText) view.findViewById(R.id.editText_name);
		passwordField = (EditText) view.findViewById(R.id.editText_password);
		allowCollectCheckBox = (CheckBox) view.findViewById(R.id.checkBox_allowCollect);

		TextView emailField = (TextView) view.findViewById(R.id.textView_email);
		emailField.setText(email);

		// Tapping anywhere on the row flips the checkbox, not just the box itself.
		view.findViewById(R.id.layout_checkAllowCollect).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				toggleAllowCollect();
			}
		});

		if (hidePassword) {
			passwordField.setVisibility(View.GONE);
		}

		progressDialog = new AnimationDialog();
		progressDialog.U0(false);

		return view;
	}

	@Override
	@SuppressWarnings("deprecation")
	public void onResponse(RequestBase request, ResponseBase response) {
		// Hidden before anything else so that both error and success replies close it; the null
		// check covers a reply arriving before onCreateView.
		if (progressDialog != null) {
			progressDialog.hideDialog();
		}

		// Any error reply, whatever its type, stops here after showing the server message.
		if (response.Status == ResponseBase.ResponseStatus.ERROR) {
			((BaseActivity) getActivity()).showError(response.Error);
			return;
		}

		// Only a successful registration reply is acted on; other reply types are ignored.
		if (response instanceof UserRegisterResponse) {
			AnalyticsTracker.trackSignUpMethod("Email");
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

			AnalyticsTracker.trackEvent(App.AnalyticsEvent.UserRegistered.toString());

			// The registration reply is handled as a login reply, so the session logs the new
			// account in the same way as a password login.
			UserLoginResponse registerResponse = (UserRegisterResponse) response;
			((BaseActivity) getActivity()).getSessionManager().handleLogin(registerResponse);

			// Invitation fields come straight from the reply, unlike the password screen, which
			// reads them from the stored user. Without an invitation, the reply's Groups list must
			// hold at least one entry, since the first one's ID is used.
			if (registerResponse.PendingFamilyInvitation) {
				startActivityForResult(
					new Intent(getActivity(), InvitationActivity.class)
						.putExtra("com.brilabex.garvivo.android.EXTRA_GROUPID", registerResponse.PendingFamilyID)
						.putExtra("com.brilabex.garvivo.android.EXTRA_FROM_NAME", registerResponse.PendingInvitationFrom), 1);
			} else {
				((WelcomeActivity) getActivity()).hideKeyboard(passwordField);

				((WelcomeActivity) getActivity()).continueWithGroup(false, registerResponse.Groups.get(0).ID);
			}
		}
	}

	@Override
	public void onDismissed() {}

}
