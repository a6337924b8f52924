/*
 * Lets the user change their password. onButtonChange checks the three fields, hides the keyboard,
 * switches into loading state and sends a change request. The answer arrives in onRequestResult,
 * which either shows the error or closes the screen with RESULT_OK. When the caller passes the old
 * password as an extra, onCreate fills and hides that field and onBackPressed refuses to leave, so
 * the change has to be finished. The user hash comes from an extra when present, otherwise from
 * storage.
 */
package com.brilabex.garvivo.android;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.brilabex.garvivo.common.api.RequestBase;
import com.brilabex.garvivo.common.api.ResponseBase;
import com.brilabex.garvivo.common.api.UserChangePasswordRequest;

import shared.family.app.android.util.AppInfo;
import shared.family.app.android.util.FamilyRequestSender;

public class PasswordChangeActivity extends BaseActivity implements FamilyRequestSender.Listener
{
    public Button changeButton;
    public EditText oldPasswordField;
    public EditText newPasswordField;
    public EditText confirmPasswordField;

    @Override
    public void onRequestResult(RequestBase request, ResponseBase response)
    {
        setLoading(false);
        // Only ERROR counts as failure; any other status is treated as success and ends the screen
        // with RESULT_OK.
        if (response.Status == ResponseBase.ResponseStatus.ERROR)
        {
            showError(response.Error);
        }
        else
        {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed()
    {
        // Leaving is not allowed while the old password was handed in by the caller
        if (!getIntent().hasExtra("com.brilabex.garvivo.android.EXTRA_OLD_PASSWORD"))
            super.onBackPressed();
    }

    public void onButtonChange(View view)
    {
        String oldPassword = oldPasswordField.getText().toString();
        String newPassword = newPasswordField.getText().toString();
        String confirmPassword = confirmPasswordField.getText().toString();

        // Empty fields are rejected before the match check. When the old password was prefilled
        // from the intent, only the two new fields can be empty here.
        if (oldPassword.length() == 0 || newPassword.length() == 0 || confirmPassword.length() == 0)
        {
            showMessage(R.string.general_passwordEmpty);
            return;
        }

        if (!newPassword.equals(confirmPassword))
        {
            showMessage(R.string.passwordChange_passwordMismatch);
            return;
        }

        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(newPasswordField.getWindowToken(), 0);

        setLoading(true);
        // Both passwords go through AppInfo.hashPassword rather than being sent as typed. The
        // loading state set just before keeps the button hidden until onRequestResult clears it.
        new FamilyRequestSender(this, false).send(this, new UserChangePasswordRequest(getIntent().hasExtra("com.brilabex.garvivo.android.EXTRA_USERHASH") ? getIntent().getStringExtra("com.brilabex.garvivo.android.EXTRA_USERHASH") : getStorage().getUserHash(), AppInfo.hashPassword(oldPassword), AppInfo.hashPassword(newPassword)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passwordchange);

        changeButton = (Button) findViewById(R.id.button_change);

        oldPasswordField = (EditText) findViewById(R.id.editText_passwordOld);
        newPasswordField = (EditText) findViewById(R.id.editText_passwordNew);
        confirmPasswordField = (EditText) findViewById(R.id.editText_passwordConfirm);

        getSupportActionBar().p(true);

        // The field stays filled while hidden, so the empty check in onButtonChange passes without
        // the user seeing it.
        if (getIntent().hasExtra("com.brilabex.garvivo.android.EXTRA_OLD_PASSWORD"))
        {
            oldPasswordField.setText(getIntent().getStringExtra("com.brilabex.garvivo.android.EXTRA_OLD_PASSWORD"));
            oldPasswordField.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onSupportNavigateUp()
    {
        // Routes the action bar's up arrow through onBackPressed, so the same leave rule applies.
        onBackPressed();
        return true;
    }

    @Override
    public void onReset()
    {

    }

    @Override
    public void setLoading(boolean value)
    {
        super.setLoading(value);
        // Hiding the button while loading keeps a second request from being sent before the first
        // one answers.
        changeButton.setVisibility(value ? View.GONE : View.VISIBLE);
    }
}
