/*
 * First step of code-based sign-up. It reads an invitation code, checks it with the server and,
 * when the code is valid, replaces the fragment frame with LoginCodeAcceptedFragment. The request
 * carries the code as typed plus a lowercased hash of the upper-cased code joined with a fixed
 * suffix. Two host types are handled: WelcomeActivity, which also stores the code in groupCode,
 * and OnboardingInvitationCodeActivity.
 */
package com.brilabex.garvivo.android.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.q1_2;

import app.listeners.EditorActionHandler;

import com.brilabex.garvivo.android.BaseActivity;
import com.brilabex.garvivo.android.R;
import com.brilabex.garvivo.android.WelcomeActivity;
import com.brilabex.garvivo.android.onboarding.OnboardingInvitationCodeActivity;
import com.brilabex.garvivo.android.data.api.FamilyCheckCodeRequest;
import com.brilabex.garvivo.android.data.api.FamilyCheckCodeResponse;
import com.brilabex.garvivo.android.data.api.RequestBase;
import com.brilabex.garvivo.android.data.api.ResponseBase;
import com.brilabex.garvivo.android.utils.AppInfo;

import api.ApiClient;
import api.ApiResponseListener;

import java.util.Locale;

public class LoginCodeWelcomeFragment extends Fragment implements View.OnClickListener, ApiResponseListener {

    /**
     * Set on click, so onResponse stores exactly the code that was sent, even if the field changed
     * during the request.
     */
    public String enteredCode;
    public EditText codeField;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.login_fragment_code_welcome, container, false);

        rootView.findViewById(R.id.btn_continue).setOnClickListener(this);
        codeField = (EditText) rootView.findViewById(R.id.editText_code);
        codeField.setOnEditorActionListener(new EditorActionHandler(this, 6));

        return rootView;
    }

    @Override
    public final void onClick(View v) {
        enteredCode = codeField.getText().toString();
        // An empty code shows the invalid-code notification, sends nothing and never shows
        // progress.
        if (TextUtils.isEmpty(enteredCode)) {
            ((BaseActivity)getActivity()).showNotification(R.string.invitation_code_error);
            return;
        }
        ((BaseActivity)getActivity()).setProgressVisible(true);

        ApiClient client = new ApiClient(getActivity(), false);
        // Locale.ROOT upper-casing makes the hash independent of the letter case typed and of the
        // device locale. For example, "ab12" and "AB12" both hash "AB12" plus the suffix.
        client.send(this, new FamilyCheckCodeRequest(enteredCode, AppInfo.hash(enteredCode.toUpperCase(Locale.ROOT) + "YOUR_CODE_SALT").toLowerCase()));
    }

    @Override
    public final void onResponse(RequestBase request, ResponseBase response) {
        // A reply can arrive after the fragment has left its activity, when getActivity() is null.
        // In that case the reply is dropped and progress is left as it was.
        if (getActivity() == null) {
            return;
        }
        ((BaseActivity)getActivity()).setProgressVisible(false);
        // Every error shows the same invalid-code message instead of response.Error.
        if (response.Status == ResponseBase.ResponseStatus.ERROR) {
            ((BaseActivity)getActivity()).showNotificationText(getString(R.string.invitation_code_error));
        } else if (response instanceof FamilyCheckCodeResponse && getActivity() instanceof WelcomeActivity) {
            ((WelcomeActivity)getActivity()).groupCode = enteredCode;
            q1_2 ft = ((WelcomeActivity)getActivity()).getSupportFragmentManager().beginTransaction();
            ft.l(R.id.frame_fragment, new LoginCodeAcceptedFragment(), LoginCodeAcceptedFragment.class.getName());
            ft.c(null);
            ft.e();
        } else if (response instanceof FamilyCheckCodeResponse && getActivity() instanceof OnboardingInvitationCodeActivity) {
            // Unlike the WelcomeActivity branch, this one neither stores groupCode nor makes the
            // ft.c(null) call.
            q1_2 ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.l(R.id.frame_fragment, new LoginCodeAcceptedFragment(), LoginCodeAcceptedFragment.class.getName());
            ft.e();
        }
    }

    @Override
    public final void onFinished() {

    }
}
