/*
 * Routes push-message intents reaching an activity: when the push flag extra is set, the integer
 * "type" extra picks an action, such as opening the invitation screen, removing a group from the
 * local database and telling the user, opening the reconnect screen, or showing an alert with an
 * optional link. Some types also count toward the rate-app prompt. Every push intent, handled or
 * not, is then passed on to the listener, while intents without the flag are ignored.
 */
package com.brilabex.garvivo.android;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.brilabex.garvivo.android.utils.Log;

import java.util.Locale;
import java.util.regex.Matcher;

public class PushHelper {
	BaseActivity activity;
	PushListener listener;

	public PushHelper(BaseActivity activity, PushListener listener) {
		this.activity = activity;
		this.listener = listener;
	}

	public void processIntent(final Intent intent) {
		if (intent.getBooleanExtra("com.brilabex.garvivo.android.EXTRA_IS_PUSH", false)) {
			// A missing type reads as 0, which reaches the default branch and is only logged.
			int type = intent.getIntExtra("type", 0);
			Log.d("Received push " + type);
			switch (type) {
				case 7:
					activity.startActivity(new Intent(activity, InvitationActivity.class)
							.putExtra("com.brilabex.garvivo.android.EXTRA_GROUPID", intent.getLongExtra("gid", 0))
							.putExtra("com.brilabex.garvivo.android.EXTRA_FROM_NAME", intent.getStringExtra("invitedBy")));
					break;

				case 8:
					// Remove family from DB
					activity.getDAO().removeGroup(intent.getLongExtra("gid", 0));

					// Notify user
					new AlertDialog.Builder(activity)
							.setCancelable(false)
							.setTitle(R.string.app_name)
							.setMessage(activity.getString(R.string.map_removedFromFamily).replaceAll("%1\\$@", Matcher.quoteReplacement(intent.getStringExtra("familyName"))))
							.setPositiveButton(android.R.string.ok, null)
							.show();
					break;

				case 25:
					Intent helpReconnect = new Intent(activity, HelpToReconnectActivity.class);
					// The ID passed on is the stored user's own, not a value taken from the push.
					helpReconnect.putExtra("com.brilabex.garvivo.android.EXTRA_MEMBER_ID", activity.getStorage().getUserID());
					activity.startActivity(helpReconnect);
					break;

				case 999:
					// With a missing or empty link only the text is shown. Otherwise OK opens the link in a
					// new task.
					if (intent.getStringExtra("link") == null || intent.getStringExtra("link").equals("")) {
						new AlertDialog.Builder(activity)
								.setTitle(R.string.app_name)
								.setMessage(intent.getStringExtra("alert"))
								.setPositiveButton(android.R.string.ok, null)
								.show();
						break;
					}
					// This local listener only exists inside the switch, so the call after the
					// switch still uses the field.
					AlertDialog.OnClickListener listener = new AlertDialog.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(intent.getStringExtra("link"))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
						}
					};
					new AlertDialog.Builder(activity)
							.setTitle(R.string.app_name)
							.setMessage(intent.getStringExtra("alert"))
							.setPositiveButton(android.R.string.ok, listener)
							.setNegativeButton(android.R.string.cancel, null)
							.show();
					break;

				default:
					Log.w(String.format(Locale.US, "MainActivity - Unhandled push: type=%d", type));
			}

			// These types have no case above, so they are logged as unhandled and still count
			// here.
			if (type == 4 || type == 26 || type == 27 || type == 3) {
				RateAppDialog.notificationClicked(activity);
			}
			listener.processIntent(intent);
		}
	}

	public interface PushListener {
		public void processIntent(Intent intent);
	}
}
