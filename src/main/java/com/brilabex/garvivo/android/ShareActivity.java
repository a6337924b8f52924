/*
 * Shows a list of sharing options, each with an icon, a label and a bonus-points line, and reacts
 * to taps on the list. Tapping the first row opens the system share chooser with a prepared
 * subject and message.
 */
package com.brilabex.garvivo.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.ViewById;
import com.brilabex.garvivo.android.utils.SettingsAdapter;

@EActivity
public class ShareActivity extends BaseActivity {
	@ViewById ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Each points number is the format argument of general_plusPoints, so the rows show
		// bonuses of 40, 30, 20 and 10 points, top to bottom, in the order the items are passed
		// here.
		listView.setAdapter(new SettingsAdapter(this,
				new SettingsAdapter.SettingsItem(R.drawable.ic_share_email, getString(R.string.about_tutorial), getString(R.string.general_plusPoints, 40)),
				new SettingsAdapter.SettingsItem(R.drawable.ic_share_facebook, getString(R.string.about_rateApp), getString(R.string.general_plusPoints, 30)),
				new SettingsAdapter.SettingsItem(R.drawable.ic_share_twitter, getString(R.string.about_share), getString(R.string.general_plusPoints, 20)),
				new SettingsAdapter.SettingsItem(R.drawable.ic_share_gplus, getString(R.string.about_share), getString(R.string.general_plusPoints, 10))));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position is the row index in the order given to the adapter above, so case 0
				// is the email row.
				switch (position) {
					case 0:
						// ACTION_SEND with type text/plain lets any app that accepts plain text
						// receive the subject and body. Wrapping it in createChooser makes the
						// user pick the target app each time.
						Intent tellFriendIntent = new Intent(Intent.ACTION_SEND)
								.setType("text/plain")
								.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.about_tellFriendSubject))
								.putExtra(Intent.EXTRA_TEXT, getString(R.string.about_tellFriendMessage));
						startActivity(Intent.createChooser(tellFriendIntent, getString(R.string.about_tellFriend)));
						break;
				}
			}
		});
	}
}
