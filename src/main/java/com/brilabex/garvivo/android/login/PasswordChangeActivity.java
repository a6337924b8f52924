/*
 * Lets a user change a password. onButtonChange checks that all three fields are filled and that
 * the new and confirmation texts match, then hides the keyboard, shows progress and sends a
 * UserChangePasswordRequest with both passwords run through AppInfo.encodePassword. The activity
 * is its own ApiResponseListener, so the reply arrives in onResponse, which hides progress and
 * either shows the server error or finishes with RESULT_OK. onCreate must run first, because it
 * binds the four view fields that every other method uses.
 */
package com.brilabex.garvivo.android.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.p0_2;

import com.brilabex.garvivo.android.BaseActivity;
import com.brilabex.garvivo.android.R;
import com.brilabex.garvivo.android.data.api.RequestBase;
import com.brilabex.garvivo.android.data.api.ResponseBase;
import com.brilabex.garvivo.android.data.api.UserChangePasswordRequest;
import com.brilabex.garvivo.android.utils.AppInfo;

import api.ApiClient;
import api.ApiResponseListener;

public class PasswordChangeActivity extends BaseActivity implements ApiResponseListener
{
	public Button changeButton;
	public EditText oldPasswordField;
	public EditText newPasswordField;
	public EditText confirmPasswordField;

	/**
	 * Hides the change button while progress is shown, so a second request can't be started before
	 * onResponse turns progress off again.
	 */
	@Override
	public final void setProgressVisible(boolean visible)
	{
		super.setProgressVisible(visible);
		changeButton.setVisibility(visible ? View.GONE : View.VISIBLE);
	}

	public void onButtonChange(View view)
	{
		String oldPassword = oldPasswordField.getText().toString();
		String newPassword = newPasswordField.getText().toString();
		String confirmPassword = confirmPasswordField.getText().toString();

		// The checks run in order, so an empty field wins over a mismatch: old "" with new "a" and
		// confirm "b" shows general_passwordEmpty, not the mismatch text, and no request is sent.
		if (oldPassword.length() == 0 || newPassword.length() == 0 || confirmPassword.length() == 0)
		{
			showNotification(R.string.general_passwordEmpty);
			return;
		}

		if (!newPassword.equals(confirmPassword))
		{
			showNotification(R.string.passwordChange_passwordMismatch);
			return;
		}

		InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(newPasswordField.getWindowToken(), 0);

		setProgressVisible(true);

		// The user hash comes from the EXTRA_USERHASH intent extra when it is present, otherwise
		// from the session's user, so a caller can name the account. The request carries only the
		// encodePassword results, never the typed texts.
		new ApiClient(this, false).send(this, new UserChangePasswordRequest(
				getIntent().hasExtra("com.brilabex.garvivo.android.EXTRA_USERHASH") ? getIntent().getStringExtra("com.brilabex.garvivo.android.EXTRA_USERHASH") : getSession().getUser().UserHash,
				AppInfo.encodePassword(oldPassword), AppInfo.encodePassword(newPassword)));
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_passwordchange);

		changeButton = (Button) findViewById(R.id.button_change);
		oldPasswordField = (EditText) findViewById(R.id.editText_passwordOld);
		newPasswordField = (EditText) findViewById(R.id.editText_passwordNew);
		confirmPasswordField = (EditText) findViewById(R.id.editText_passwordConfirm);

		getSupportActionBar().n(true);

		// The old password field is hidden when the caller already supplies it
		if (getIntent().hasExtra("com.brilabex.garvivo.android.EXTRA_OLD_PASSWORD"))
		{
			oldPasswordField.setText(getIntent().getStringExtra("com.brilabex.garvivo.android.EXTRA_OLD_PASSWORD"));
			oldPasswordField.setVisibility(View.GONE);
		}

		getOnBackPressedDispatcher().a(this, new p0_2(16, this, false));
	}

	@Override
	public final boolean onSupportNavigateUp()
	{
		getOnBackPressedDispatcher().d();
		return true;
	}

	/**
	 * Any status other than ERROR counts as success and closes the screen with RESULT_OK for the
	 * caller. On ERROR the screen stays open with the server's text shown, so the user can try
	 * again.
	 */
	@Override
	public final void onResponse(RequestBase request, ResponseBase response)
	{
		setProgressVisible(false);

		if (response.Status == ResponseBase.ResponseStatus.ERROR)
			showNotificationText(response.Error);
		else
		{
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	public final void onFinished()
	{
	}
}
