/*
 * Signs a user in: the email and password fields are sent as a login request, and the reply sends
 * the user to a password change, a pending family invitation or the main screen. Api replies come
 * back through onApiResponse, which dispatches on the request type to the login or
 * forgotten-password handler. Sub-screens are opened with startActivityForResult, and their
 * outcomes resume the flow in onActivityResult. storedLoginData carries the login reply across the
 * password-change screen. On the very first launch, registration is shown before anything else.
 */
package com.brilabex.garvivo.android;

import com.brilabex.garvivo.android.main.dashboard.MainActivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.brilabex.garvivo.android.utils.Api;
import com.brilabex.garvivo.android.utils.Storage;
import com.brilabex.garvivo.android.utils.Utils;
import com.brilabex.garvivo.common.api.RequestBase;
import com.brilabex.garvivo.common.api.ResponseBase;
import com.brilabex.garvivo.common.api.ResponseBase.ResponseError;
import com.brilabex.garvivo.common.api.ResponseBase.ResponseStatus;
import com.brilabex.garvivo.common.api.UserForgottenPasswordRequest;
import com.brilabex.garvivo.common.api.UserLoginRequest;
import com.brilabex.garvivo.common.api.UserLoginResponse;

import java.util.Locale;

public class LoginActivity extends BaseActivity implements Api.Listener {
	/**
	 * Request codes tell onActivityResult which sub-screen returned, so the three values must stay
	 * distinct.
	 */
	private static final int REQUEST_PASSWORD_CHANGE = 2;
	private static final int REQUEST_INVITATION = 3;
	
	private static final int REQUEST_REGISTER = 1;
	private EditText editText_email;
	private EditText editText_password;
	private View button_login;
	/**
	 * Login reply held while the forced password change runs, so continueWithAppFlow can resume
	 * with it once that screen returns RESULT_OK.
	 */
	private UserLoginResponse storedLoginData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFormat(PixelFormat.RGBA_8888);
		setContentView(R.layout.activity_login);
		
		button_login = findViewById(R.id.button_login);
		editText_password = (EditText) findViewById(R.id.editText_password);
		editText_email = (EditText) findViewById(R.id.editText_email);
		
		// Prefills the last stored email and moves focus to the password, so a returning user only
		// types the password.
		if(!TextUtils.isEmpty(getStorage().getLoginEmail())) {
			editText_email.setText(Storage.get(this).getLoginEmail());
			editText_password.requestFocus();
		}
		// A launch count of zero sends the user straight to registration, whose result is handled
		// under REQUEST_REGISTER.
		if(getStorage().getMetricsLaunches() == 0) {
			startActivityForResult(new Intent(this, RegisterActivity.class), REQUEST_REGISTER);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		getApp().logFbActivation();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A successful registration opens the main screen flagged as just registered and closes
		// this one. RESULT_QUIT closes it too, and any other result leaves the login form showing.
		if(requestCode == REQUEST_REGISTER) {
			if(resultCode == RESULT_OK) {
				getStorage().setLoginEmail(editText_email.getText().toString());
				startActivity(new Intent(this, MainActivity.class)
						.putExtra("com.brilabex.garvivo.android.EXTRA_JUSTREGISTERED", true));
				finish();
			} else if(resultCode == RegisterActivity.RESULT_QUIT) {
				finish();
			}
		} else if(requestCode == REQUEST_PASSWORD_CHANGE && resultCode == RESULT_OK) {
			continueWithAppFlow(storedLoginData);
		} else if(requestCode == REQUEST_INVITATION) {
			startActivity(new Intent(this, MainActivity.class));
			finish();
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	public void onUserForgottenPasswordApiResponse(ResponseBase r) {
		showProgress(false);
		
		// Errors show the server's message as a toast, and success shows a fixed confirmation
		// dialog.
		if(r.Status == ResponseStatus.ERROR) {
			Toast.makeText(this, r.Error, Toast.LENGTH_LONG).show();
		} else {
			new AlertDialog.Builder(this)
				.setTitle(R.string.app_name)
				.setMessage(R.string.login_forgottenPasswordSent)
				.setNeutralButton(android.R.string.ok, null)
				.show();
		}
	}
	
	private void onUserLoginApiResponse(ResponseBase r) {
		showProgress(false);
		
		if(r.Status == ResponseStatus.ERROR) {
			// Invalid or missing parameters show the server message, with a shortcut that requests
			// a password reset for the typed email.
			if(r.ErrorCode == ResponseError.INVALID_OR_MISSING_PARAM) {
				new AlertDialog.Builder(this)
					.setTitle(R.string.app_name)
					.setMessage(r.Error)
					.setPositiveButton(android.R.string.ok, null)
					.setNegativeButton(R.string.login_forgottenPassword, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							onButtonForgottenPassword(null);
						}
					}).show();
			} else if(r.ErrorCode == ResponseError.UNKNOWN_EMAIL) {
				// An unregistered email offers registration, which passes the typed email and
				// password on to RegisterActivity.
				new AlertDialog.Builder(this)
					.setTitle(R.string.app_name)
					.setMessage(R.string.login_emailNotRegistered)
					.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							onButtonRegister(null);
						}
					})
					.setNegativeButton(android.R.string.no, null)
					.show();
			} else {
				Toast.makeText(this, r.Error, Toast.LENGTH_LONG).show();
			}
		} else if(r instanceof UserLoginResponse) {
			UserLoginResponse r1 = (UserLoginResponse) r;
			
			// Stores the email as the server returned it, which onCreate uses to prefill the field
			// next time.
			Storage.get(this).setLoginEmail(r1.Email);
			
			// The old password is read from the field here, so the field must still hold it, and
			// it goes to the change screen with the user hash.
			if(r1.ForcePasswordChange) {
				storedLoginData = r1;
				String oldPassword = editText_password.getText().toString();
				startActivityForResult(new Intent(this, PasswordChangeActivity.class)
						.putExtra("com.brilabex.garvivo.android.EXTRA_OLD_PASSWORD", oldPassword)
						.putExtra("com.brilabex.garvivo.android.EXTRA_USERHASH", r1.UserHash), REQUEST_PASSWORD_CHANGE);
			} else {
				continueWithAppFlow(r1);
			}
		}
	}
	
	private void continueWithAppFlow(UserLoginResponse loginData) {
		// The pending-invitation fields are read back from storage after
		// processSuccessfulLoginData rather than from loginData, so that call must come first.
		getApp().processSuccessfulLoginData(loginData);
		if(getStorage().getApiLoginResponse().PendingFamilyInvitation) {
			startActivityForResult(new Intent(this, InvitationActivity.class)
				.putExtra("com.brilabex.garvivo.android.EXTRA_GROUPID", getStorage().getApiLoginResponse().PendingFamilyID)
				.putExtra("com.brilabex.garvivo.android.EXTRA_FROM_NAME", getStorage().getApiLoginResponse().PendingInvitationFrom), REQUEST_INVITATION);
		} else {
			finish();
			startActivity(new Intent(this, MainActivity.class));
		}
	}
	
	public void onButtonForgottenPassword(View view) {
		showProgress(true);
		
		String email = editText_email.getText().toString();
		new Api(this, false).send(this, new UserForgottenPasswordRequest(email));
	}
	
	public void onButtonLogin(View view) {
		String email = editText_email.getText().toString();
		String password = editText_password.getText().toString();
		
		// Both fields must be non-empty. The password is sent as its Utils.md5 hash, along with
		// the device language code, e.g. "en".
		if(!TextUtils.isEmpty(email) && !TextUtils.isEmpty(password)) {
			showProgress(true);
			new Api(this, false).send(this, new UserLoginRequest(email, Utils.md5(password),
					Locale.getDefault().getLanguage()));
		} else {
			Toast.makeText(this, R.string.general_emailOrPasswordEmpty, Toast.LENGTH_LONG).show();
		}
	}
	
	public void onButtonRegister(View view) {
		startActivityForResult(
				new Intent(this, RegisterActivity.class)
					.putExtra(RegisterActivity.EXTRA_EMAIL, editText_email.getText().toString())
					.putExtra(RegisterActivity.EXTRA_PASSWORD, editText_password.getText().toString()),
				REQUEST_REGISTER);
	}

	@Override
	public void onApiResponse(RequestBase request, ResponseBase response) {
		// Replies to any other request type are ignored.
		if(request instanceof UserLoginRequest) {
			onUserLoginApiResponse(response);
		} else if(request instanceof UserForgottenPasswordRequest) {
			onUserForgottenPasswordApiResponse(response);
		}
	}

	@Override
	public void onApiFinished() {
		// irrelevant
	}

	@Override
	public void showProgress(boolean show) {
		super.showProgress(show);
		
		// Disabling the button while a request runs stops a second login from being sent before
		// the first reply arrives.
		button_login.setEnabled(!show);
	}
}
