/*
 * Reads the text from the email code field and checks it with the server as an email address
 * through UserCheckEmailRequest. A non-cancelable progress dialog shows while the request runs and
 * is dismissed in onResponse. onResponse then hands the outcome to the activity returned by i(),
 * cast to WelcomeActivity or BaseActivity. The field is set up in onCreateView and read again when
 * the response arrives.
 */
package com.brilabex.garvivo.android;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brilabex.garvivo.android.views.AnimationDialog;
import com.brilabex.garvivo.common.api.RequestBase;
import com.brilabex.garvivo.common.api.ResponseBase;
import com.brilabex.garvivo.common.api.UserCheckEmailRequest;
import com.brilabex.garvivo.common.api.UserCheckEmailResponse;

import app.client.shared.common.EmailCodeEditorListener;
import app.client.shared.common.network.FamilyRequestSender;

public class LoginCodeAcceptedFragment extends Fragment implements View.OnClickListener,
        FamilyRequestSender.Callback {

    public EditText codeField;
    /**
     * Created in onCreateView and null before that, which is why onResponse checks it before
     * dismissing.
     */
    public AnimationDialog progressDialog;

    @Override
    public void S(@Nullable Bundle savedInstanceState) {
        super.S(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.login_fragment_code_accepted, container, false);

        v.findViewById(R.id.btn_continue).setOnClickListener(this);
        codeField = (EditText) v.findViewById(R.id.editText_email_code);
        codeField.setOnEditorActionListener(new EmailCodeEditorListener(this));
        progressDialog = new AnimationDialog();
        // Not cancelable, so the user cannot dismiss it while the check is in flight; onResponse
        // closes it.
        progressDialog.setCancelable(false);

        return v;
    }

    @Override
    public void onResponse(RequestBase request, ResponseBase response) {
        if(progressDialog != null) progressDialog.dismiss();

        if(response.Status == ResponseBase.ResponseStatus.ERROR) {
            // EMAIL_IN_USE is handled apart from other errors: the entered text and the response,
            // cast to UserCheckEmailResponse, go to WelcomeActivity.showEmailInUse. Every other
            // error shows its message through BaseActivity.showError. A successful
            // UserCheckEmailResponse passes the same text to onEmailAvailable.
            if (response.ErrorCode == ResponseBase.ResponseError.EMAIL_IN_USE) {
                ((WelcomeActivity) i()).showEmailInUse(codeField.getText().toString(), (UserCheckEmailResponse) response, true);
            } else {
                ((BaseActivity) i()).showError(response.Error);
            }
        } else if(response instanceof UserCheckEmailResponse){
            ((WelcomeActivity) i()).onEmailAvailable(codeField.getText().toString(), true, true);
        }
    }

    @Override
    public void onClick(View v) {
        FragmentManager fm = i().getSupportFragmentManager();
        // The dialog shows only when a fragment manager is available, but the request below is
        // sent either way.
        if(fm != null) progressDialog.show(fm);
        // The field is read again in onResponse, so edits made while the request runs change the
        // text passed on there.
        String email = codeField.getText().toString();
        new FamilyRequestSender(i(), false).send(LoginCodeAcceptedFragment.this, new UserCheckEmailRequest(email));
    }

    @Override
    public void onRequestCancelled() {

    }
}
