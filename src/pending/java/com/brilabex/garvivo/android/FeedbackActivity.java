/*
 * Sends the text typed by the user as feedback and, once the reply arrives, returns to the map
 * screen with a confirmation message. onButtonSend starts the request and onFeedbackApiResponse
 * handles its reply.
 */
package com.brilabex.garvivo.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.ViewById;
import com.brilabex.garvivo.android.utils.Api;
import com.brilabex.garvivo.android.utils.Utils;

import org.json.JSONObject;

@EActivity
public class FeedbackActivity extends BaseActivity
{

	@ViewById
	EditText editText_feedback;
		
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
	
	public void onButtonSend(View view)
	{
		showProgress(true);
		// Hiding the send button stops a second tap from sending the same feedback twice.
		view.setVisibility(View.GONE);
		new Api(this, false).send(this, "Feedback", Utils.putJSONValues("UserHash", getStorage().getUserHash(), "Message", editText_feedback.getText()));
	}
	
	public void onFeedbackApiResponse(JSONObject jsonData)
	{
		// The reply's contents are not inspected. If a map screen is already in the task,
		// clear-top closes everything above it, this screen included, and the sent message travels
		// as EXTRA_SHOWINFO.
		startActivity(new Intent(this, MapActivity_.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("com.brilabex.garvivo.android.EXTRA_SHOWINFO", getString(R.string.feedback_sent)));
	}
	
}
