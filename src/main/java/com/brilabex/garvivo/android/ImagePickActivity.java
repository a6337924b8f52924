/*
 * Hosts the add-photo fragment for the member ID in the intent, and when that fragment reports a
 * changed photo, records the change in session preferences and closes.
 */
package com.brilabex.garvivo.android;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import callbacks.ImagePickCallback;

import com.brilabex.garvivo.android.login.LoginFragmentAddPhoto;

public class ImagePickActivity extends BaseActivity implements ImagePickCallback {

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_imagepick);

		getSupportActionBar().n(true);

		final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// A missing extra gives ID 0, which is still passed on to the fragment as userId.
		long memberID = getIntent().getLongExtra("com.brilabex.garvivo.android.EXTRA_MEMBER_ID", 0);
		LoginFragmentAddPhoto newFragment = new LoginFragmentAddPhoto();
		Bundle args = new Bundle();
		args.putLong("userId", memberID);
		newFragment.setArguments(args);

		transaction.l(R.id.frame_fragment, newFragment, null);
		transaction.d();
	}

	@Override
	public final boolean onSupportNavigateUp() {
		getOnBackPressedDispatcher().d();
		return false;
	}

	@Override
	public final void onPhotoChanged() {
		// apply writes in the background, so finish does not wait for the preference write.
		getSession().prefs.edit().putBoolean("PHOTO_WAS_CHANGED", true).apply();
		finish();
	}

	@Override
	public final boolean canGoBack() {
		return false;
	}
}
