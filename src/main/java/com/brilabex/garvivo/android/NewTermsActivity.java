/*
 * Asks the user to accept new terms of use. An email hint in the launching intent shows and
 * prefills the email field and selects the explanatory text; without it the field is hidden.
 * onButtonMore opens the terms in another app. onButtonOk sends an agreement request through
 * ApiClient, with the response going to TermsResponseCallback.
 */
package com.brilabex.garvivo.android;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.listeners.BackPressCallback;
import app.listeners.TermsResponseCallback;

import api.ApiClient;

import logging.LogHolder;

import com.brilabex.garvivo.android.data.api.CheckNewTermsRequest;

public class NewTermsActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newterms);

        String email = getIntent().getStringExtra("com.brilabex.garvivo.android.EXTRA_EMAIL_HINT");
        if (email != null) {
            EditText editText = (EditText) findViewById(R.id.editText_email);
            editText.setText(email);
        } else {
            findViewById(R.id.editText_email).setVisibility(View.GONE);
        }

        TextView textView = (TextView) findViewById(R.id.textView_text);
        textView.setText(email == null ? R.string.newTerms_textNoEmail : R.string.newTerms_textEmail);

        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(true, 0));
    }

    public void onButtonMore(View view) {
        String urlStr = getIntent().getStringExtra("com.brilabex.garvivo.android.EXTRA_TERMS_URL");
        // A missing or empty URL extra falls back to the terms URL from resources.
        if (urlStr == null || urlStr.isEmpty()) {
            urlStr = getString(R.string.terms_of_use_url);
        }
        Uri url = Uri.parse(urlStr);
        try {
            startActivity(new Intent(Intent.ACTION_VIEW).setData(url));
        } catch (ActivityNotFoundException e) {
            LogHolder.logger.logException(e, "No app to open terms url", new Object[0]);
        }
    }

    public void onButtonOk(View view) {
        CheckNewTermsRequest request = new CheckNewTermsRequest(getSession().getLoginResponse().getUserHash());
        request.setAgreed(true);
        // The same extra that decided in onCreate whether the field is visible decides here
        // whether an email is required.
        String emailHint = getIntent().getStringExtra("com.brilabex.garvivo.android.EXTRA_EMAIL_HINT");
        if (emailHint != null) {
            EditText editText = (EditText) findViewById(R.id.editText_email);
            request.setEmail(editText.getText().toString());
            // The untrimmed text is stored, but only its trimmed form is checked, so
            // whitespace-only input stops here and sends nothing.
            if (request.getEmail().trim().isEmpty()) {
                showNotificationText(getString(R.string.general_emailEmpty));
                return;
            }
        }

        // The progress indicator is shown before sending, while the answer is awaited in
        // TermsResponseCallback.
        setProgressVisible(true);
        new ApiClient(this, false).send(new TermsResponseCallback(this), request);
    }

    @Override
    public final void showNotificationText(String notification) {
        // Notifications appear as a modal dialog whose OK button only dismisses it.
        new AlertDialog.Builder(this)
                .setMessage(notification)
                .setPositiveButton(R.string.general_ok, null)
                .show();
    }
}
