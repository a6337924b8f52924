/*
 * Reads an invitation code and checks it with the server through FamilyCheckCodeRequest. On
 * success it swaps LoginCodeAcceptedFragment into R.id.frame_fragment, in either a
 * WelcomeActivity, which also receives the typed code, or an OnboardingInvitationCodeActivity.
 * Every error shows the same invitation-code message.
 */
package com.brilabex.garvivo.android;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.brilabex.garvivo.android.onboarding.OnboardingInvitationCodeActivity;
import com.brilabex.garvivo.common.api.FamilyCheckCodeRequest;
import com.brilabex.garvivo.common.api.FamilyCheckCodeResponse;
import com.brilabex.garvivo.common.api.RequestBase;
import com.brilabex.garvivo.common.api.ResponseBase;

import app.client.shared.common.CodeEditorListener;
import app.client.shared.common.network.AppInfo;
import app.client.shared.common.network.FamilyRequestSender;

import java.util.Locale;

public class LoginCodeWelcomeFragment extends Fragment implements View.OnClickListener, FamilyRequestSender.Callback {

    public EditText codeField;
    /**
     * The code as typed, kept from onClick so onResponse can hand it to WelcomeActivity.
     */
    public String enteredCode;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.login_fragment_code_welcome, container, false);

        v.findViewById(R.id.btn_continue).setOnClickListener(this);
        codeField = (EditText) v.findViewById(R.id.editText_code);
        codeField.setOnEditorActionListener(new CodeEditorListener(this));

        return v;
    }

    /**
     * The hash input is the code uppercased with Locale.ROOT plus a fixed suffix, and the hash is
     * then lowercased, so "abc12" and "ABC12" give the same hash. The raw code itself is sent as
     * typed.
     */
    @Override
    public void onClick(View v) {
        enteredCode = codeField.getText().toString();
        // Empty input shows an error and sends nothing.
        if (TextUtils.isEmpty(enteredCode)) {
            ((BaseActivity) i()).showResError(R.string.invitation_code_error);
        } else {
            ((BaseActivity) i()).showProgress(true);
            // the code is sent together with its salted hash
            new FamilyRequestSender(i(), false).send(this, new FamilyCheckCodeRequest(enteredCode,
                    AppInfo.hash(enteredCode.toUpperCase(Locale.ROOT) + "HASH_SALT_PLACEHOLDER").toLowerCase()));
        }
    }

    @Override
    public void onResponse(RequestBase request, ResponseBase response) {
        // If i() returns null the response is dropped, and the progress indicator is not hidden.
        if (i() == null) return;
        ((BaseActivity) i()).showProgress(false);

        // The server's own error text is ignored; the generic invitation_code_error string is
        // shown instead.
        if (response.Status == ResponseBase.ResponseStatus.ERROR) {
            ((BaseActivity) i()).showError(D(R.string.invitation_code_error));
        } else if (response instanceof FamilyCheckCodeResponse) {
            FragmentActivity activity = i();
            // Any host other than these two activities gets no fragment change.
            if(activity instanceof WelcomeActivity) {
                ((WelcomeActivity) i()).invitationCode = enteredCode;
                FragmentTransaction transaction = ((WelcomeActivity) i()).getSupportFragmentManager().beginTransaction();
                transaction.j(R.id.frame_fragment, new LoginCodeAcceptedFragment(), LoginCodeAcceptedFragment.class.getName());
                // Only the WelcomeActivity branch makes this c(null) call; the onboarding branch
                // goes straight to d().
                transaction.c(null);
                transaction.d();
            } else if(activity instanceof OnboardingInvitationCodeActivity) {
                FragmentTransaction transaction = ((OnboardingInvitationCodeActivity) i()).getSupportFragmentManager().beginTransaction();
                transaction.j(R.id.frame_fragment, new LoginCodeAcceptedFragment(), LoginCodeAcceptedFragment.class.getName());
                transaction.d();
            }

        }
    }

    @Override
    public void onRequestCancelled() {

    }
}
