/*
 * Asks for an email address after a group code has been accepted, and checks that address with the
 * server. A click on continue adds a progress dialog and sends a UserCheckEmailRequest. onResponse
 * dismisses the dialog. It then sends the WelcomeActivity host to the password fragment when the
 * address is already in use, or to registration when the address is free. Any other error is shown
 * as a notification.
 */
package com.brilabex.garvivo.android.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.q1_2;

import app.listeners.EditorActionHandler;

import com.brilabex.garvivo.android.BaseActivity;
import com.brilabex.garvivo.android.R;
import com.brilabex.garvivo.android.WelcomeActivity;
import com.brilabex.garvivo.android.data.api.RequestBase;
import com.brilabex.garvivo.android.data.api.ResponseBase;
import com.brilabex.garvivo.android.data.api.UserCheckEmailRequest;
import com.brilabex.garvivo.android.data.api.UserCheckEmailResponse;
import com.brilabex.garvivo.android.views.AnimationDialog;

import api.ApiClient;
import api.ApiResponseListener;

public class LoginCodeAcceptedFragment extends Fragment implements View.OnClickListener, ApiResponseListener {

  public EditText emailCodeField;
  public AnimationDialog progressDialog;

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.login_fragment_code_accepted, container, false);

    rootView.findViewById(R.id.btn_continue).setOnClickListener(this);
    emailCodeField = (EditText) rootView.findViewById(R.id.editText_email_code);
    emailCodeField.setOnEditorActionListener(new EditorActionHandler(this, 5));
    progressDialog = new AnimationDialog();
    progressDialog.m(false);
    return rootView;
  }

  @Override
  public final void onClick(View v) {
    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
    // The dialog is added only when it is not already attached, so repeated taps do not add it
    // twice. executePendingTransactions runs the queued transaction at once, so the dialog is
    // attached before the request goes out.
    if (progressDialog != null && fragmentManager != null && !progressDialog.isAdded()) {
      q1_2 ft = fragmentManager.beginTransaction();
      ft.i(0, progressDialog, AnimationDialog.class.getSimpleName(), 1);
      ft.e();
      fragmentManager.executePendingTransactions();
    }
    // The address is sent as typed. No check for an empty value is done here.
    String email = emailCodeField.getText().toString();
    UserCheckEmailRequest request = new UserCheckEmailRequest(email);
    ApiClient client = new ApiClient(getActivity(), false);
    client.send(this, request);
  }

  @Override
  public final void onResponse(RequestBase request, ResponseBase response) {
    if (progressDialog != null) {
      // Dismissed before any branch, so the dialog also closes on errors.
      progressDialog.dismissAnimated();
    }
    if (response.Status == ResponseBase.ResponseStatus.ERROR) {
      // An address that is already in use arrives as an error status. The reply is cast to
      // UserCheckEmailResponse, so the server must return that type for this error code.
      if (response.ErrorCode == ResponseBase.ResponseError.EMAIL_IN_USE) {
        ((WelcomeActivity) getActivity()).showPasswordFragment(emailCodeField.getText().toString(), (UserCheckEmailResponse) response, true);
      } else {
        ((BaseActivity) getActivity()).showNotificationText(response.Error);
      }
    } else if (response instanceof UserCheckEmailResponse) {
      ((WelcomeActivity) getActivity()).showRegisterFragment(emailCodeField.getText().toString(), true, true);
    }
  }

  @Override
  public final void onFinished() {

  }
}
