/*
 * First login screen: it plays a short animated scene, validates the typed email and asks the
 * server whether it is registered, with the reply coming back to onResponse. A known address
 * arrives as the EMAIL_IN_USE error and leads to the password screen. A plain check-email reply
 * leads to registration, and a login reply is handed to the session before moving to the main
 * screen. The invitation code, phone login and keyboard action are handled by outside listeners
 * given this fragment, and request code 3 results also lead to the main screen.
 */
package com.brilabex.garvivo.android;

import com.brilabex.garvivo.android.main.dashboard.MainActivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.brilabex.garvivo.android.views.AnimationDialog;
import com.brilabex.garvivo.android.workers.DataCleanerWorker;
import com.brilabex.garvivo.common.api.RequestBase;
import com.brilabex.garvivo.common.api.ResponseBase;
import com.brilabex.garvivo.common.api.UserCheckEmailRequest;
import com.brilabex.garvivo.common.api.UserCheckEmailResponse;
import com.brilabex.garvivo.common.api.UserLoginResponse;

import app.core.client.mobile.EmailEditorActionListener;
import app.core.client.mobile.InvitationCodeClickListener;
import app.core.client.mobile.PhoneNumberClickListener;
import app.core.client.mobile.analytics.AnalyticsTracker;
import app.core.client.mobile.analytics.LoginTracking;
import app.core.client.mobile.utils.AppInfo;
import app.core.client.mobile.utils.AppStorage;
import app.core.client.mobile.utils.FamilyRequestSender;

import java.util.concurrent.TimeUnit;

public class LoginFragmentWelcome extends Fragment implements View.OnClickListener, FamilyRequestSender.Listener {
	
	public EditText emailField;
	public AnimationDialog progressDialog;
	public View cloudLeftView, cloudRightView, pinCityView, carLeftView, carRightView;
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		// Request code 3 opens the main screen whatever the result; other codes are ignored.
		case 3:
			startActivity(new Intent(getActivity(), MainActivity.class));
			getActivity().finish();
			break;

		default:
			break;
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.login_fragment_welcome, container, false);

		emailField = (EditText) view.findViewById(R.id.editText_email);

		cloudLeftView = view.findViewById(R.id.image_cloudLeft);
		cloudRightView = view.findViewById(R.id.image_cloudRight);
		pinCityView = view.findViewById(R.id.imageView_pinCity);
		carRightView = view.findViewById(R.id.imageView_carRight);
		carLeftView = view.findViewById(R.id.imageView_carLeft);

		view.findViewById(R.id.button_check_email).setOnClickListener(this);

		TextView textView = (TextView) view.findViewById(R.id.textView_invitationCode);
		// The invitation code link is hidden on tablets.
		textView.setVisibility(AppInfo.isTablet() ? View.GONE : View.VISIBLE);
		textView.setOnClickListener(new InvitationCodeClickListener(this));
		
		Button phoneButton = (Button) view.findViewById(R.id.textView_viaPhoneNumber);
        phoneButton.setOnClickListener(new PhoneNumberClickListener(this));
		// The stored pseudo account name, which defaults to empty, chooses between a label that
		// logs in as that name and the plain phone label.
		String pseudoAccountName = AppStorage.getInstance(getActivity()).preferences.getString("BYPHONE_REGISTRATION_NAME", "");
		if (pseudoAccountName != null && !pseudoAccountName.isEmpty()) {
            phoneButton.setText(getString(R.string.log_in_with_previous_pseudo_account, pseudoAccountName));
        } else {
            phoneButton.setText(R.string.log_in_with_phone_number);
        }

        view.findViewById(R.id.textView_viaFacebook);

		// Each of the five scene views gets its own animation, loaded here.
		Animation animationCloud = AnimationUtils.loadAnimation(getActivity(), R.anim.cloud_in);
		cloudLeftView.startAnimation(animationCloud);

		Animation animationCloudBig = AnimationUtils.loadAnimation(getActivity(), R.anim.cloud_big);
		cloudRightView.startAnimation(animationCloudBig);

		Animation pinCityAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.pin_city);
		pinCityView.startAnimation(pinCityAnimation);

		Animation carLeftAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.car_left);
		carLeftView.startAnimation(carLeftAnimation);

		Animation carRightAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.car_right);
		carRightView.startAnimation(carRightAnimation);


		emailField.setOnEditorActionListener(new EmailEditorActionListener(this));
		
		progressDialog = new AnimationDialog();
		progressDialog.U0(false);
		
		return view;
	}
	
	@Override
	public void onResponse(RequestBase request, ResponseBase response) {
		// The dialog is hidden before the detach check, so it closes even when the reply is
		// otherwise dropped.
		if (progressDialog != null) {
			progressDialog.hideDialog();
		}
		
		if (getActivity() == null) {
			return;
		}
		// Schedules the data cleaner to run while charging
		Constraints constraints = new Constraints.Builder()
				.setRequiresCharging(true)
				.build();
		OneTimeWorkRequest dataCleanerRequest = new OneTimeWorkRequest.Builder(DataCleanerWorker.class)
				.addTag("data-cleaner")
				.setConstraints(constraints)
				.setInitialDelay(1L, TimeUnit.SECONDS)
				.build();
		// Queued for every reply that reaches this point, errors and check-email replies included;
		// REPLACE keeps a single pending job under the data-cleaner name.
		WorkManager.getInstance().enqueueUniqueWork("data-cleaner", ExistingWorkPolicy.REPLACE, dataCleanerRequest);

		// The EMAIL_IN_USE reply must be a UserCheckEmailResponse, since it is cast and passed to
		// the password screen along with the typed email.
		if (response.Status == ResponseBase.ResponseStatus.ERROR) {
			// EMAIL_IN_USE is the normal outcome for a known address and leads to the password
			// screen with this response. Other errors show the error and stop here.
			if (response.ErrorCode == ResponseBase.ResponseError.EMAIL_IN_USE) {
				((WelcomeActivity) getActivity()).showPassword(emailField.getText().toString(), (UserCheckEmailResponse) response, false);
				return;
			} else {
				((BaseActivity) getActivity()).showError(response.Error);
				return;
			}
		}
		
		// Errors have already returned, so a check-email reply here sends the user to registration
		// with the typed email.
		if (response instanceof UserCheckEmailResponse) {
			((WelcomeActivity) getActivity()).showRegister(emailField.getText().toString(), false, false);
		} else if (response.Status == ResponseBase.ResponseStatus.SUCCESS) {
			// Other successful reply types are ignored; only a login reply ends the screen.
			if (response instanceof UserLoginResponse) {
				UserLoginResponse success = (UserLoginResponse) response;

				// Phone and email logins are tracked separately, and only an email login saves the
				// address from the reply under LoginEmail.
				if (AppStorage.getInstance(getActivity()).isPhoneLogin()) {
					AnalyticsTracker.trackLoginMethod(LoginTracking.Method.PHONE);
				} else {
					AnalyticsTracker.trackLoginMethod(LoginTracking.Method.EMAIL);

					// Updating the info in our storage
					AppStorage storage = AppStorage.getInstance(getActivity());
					storage.preferences.edit().putString("LoginEmail", success.Email).apply();
				}


				((BaseActivity) getActivity()).getSessionManager().handleLogin(success);
				getActivity().finish();
				startActivity(new Intent(getActivity(), MainActivity.class));
				AnalyticsTracker.trackCustomEvent("Logged In");
			}
		}
	}

	@Override
	public void onClick(View v) {
		String email = emailField.getText().toString();
		
		// Empty input is reported before the format check, so each case gets its own message.
		if (TextUtils.isEmpty(email)) {
			((BaseActivity) getActivity()).showMessage(R.string.general_emailEmpty);
			return;
		}
		
		if (!email.matches("^[_A-Za-z0-9._%+-]+(\\.[_A-Za-z0-9._%+-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$")) {
			((BaseActivity) getActivity()).showMessage(R.string.general_email_wrong);
			return;
		}
		
		FragmentManager fm = getActivity().getSupportFragmentManager();
		// The dialog is shown before sending so that the reply's hideDialog call has something to
		// close.
		if (fm != null) progressDialog.showDialog(fm);
		new FamilyRequestSender(getActivity(), false).send(this, new UserCheckEmailRequest(email));
	}
	
	@Override
	public void onDismissed() {}
	  
}
