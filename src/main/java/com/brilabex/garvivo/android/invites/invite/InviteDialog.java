/*
 * Shows the current group's invitation code in a dialog-style activity with three choices: close,
 * scan a QR invite, or open the group's member list. Scanning needs the camera permission. When it
 * is missing, the request is sent with cameraPermissionRequestCode, and onRequestPermissionsResult
 * picks up the same path once it is granted. Both paths close this activity and start the scanner.
 * The group is read from GroupStore on each use rather than kept in a field.
 */
package com.brilabex.garvivo.android.invites.invite;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brilabex.garvivo.android.MemberListActivity;
import com.brilabex.garvivo.android.R;
import com.brilabex.garvivo.android.data.model.MemberGroup;
import com.brilabex.garvivo.android.invites.qr.scan.ScanQrInviteActivity;

import qrscan.ScanQrInviteIntents;

import logging.Logger;

import agent.AnalyticsAgent;

import app.permissions.PermissionUtils;

import analytics.AnalyticsConfig;

import membergroups.GroupStore;

public class InviteDialog extends Activity
{
	// ============================================================================================================ //
	// Lifecycle methods
	// ============================================================================================================ //

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_invite);

		// The current group can be absent; in that case the activity is asked to finish instead of
		// showing a code.
		MemberGroup group = GroupStore.getCurrentGroup();
		String invitationCode = null;
		if (group != null)
			invitationCode = group.getCode();
		else
			finish();

		// show invitation code
		TextView t = (TextView) findViewById(R.id.textView_invitationCode);
		t.setText(invitationCode);
	}

	@Override
	public final void onStart()
	{
		super.onStart();
		// Nothing is logged unless analytics is enabled.
		if (AnalyticsConfig.isEnabled())
		{
			AnalyticsAgent.getInstance().getClass();
			Logger.log(3, "Activity's session is controlled by Flurry SDK");
		}
	}

	@Override
	public final void onStop()
	{
		super.onStop();
		if (AnalyticsConfig.isEnabled())
		{
			AnalyticsAgent.getInstance();
			Logger.log(3, "Activity's session is controlled by Flurry SDK");
		}
	}

	// ============================================================================================================ //
	// Button click methods
	// ============================================================================================================ //

	public void onButtonClose(View view)
	{
		finish();
	}

	/**
	 * Passed with the permission request and matched in onRequestPermissionsResult, so only this
	 * camera request resumes the scan flow.
	 */
	public final int cameraPermissionRequestCode = 0xADCC; // 44492

	public void onButtonScanQrCode(View view)
	{
		// With the permission already held, the scanner opens at once; otherwise the system prompt
		// is shown and the scan continues only from onRequestPermissionsResult.
		if (PermissionUtils.hasPermission(this, Manifest.permission.CAMERA))
		{
			// permission has been granted, continue with QR scan
			finish();
			// finish() only schedules the close, so this activity can still start the scanner;
			// both flags passed to createIntent are false here and in the permission callback.
			startActivity(ScanQrInviteIntents.createIntent(this, false, false));
		}
		else
		{
			// camera permission has not been granted
			PermissionUtils.requestCameraPermission(this, cameraPermissionRequestCode);
		}
	}

	public void onButtonSendNow(View v)
	{
		MemberGroup group = GroupStore.getCurrentGroup();
		// The dialog is not finished here, so it stays behind the member list.
		MemberListActivity.start(this, group);

	}

	// ============================================================================================================ //
	// Permissions request result method for camera permission
	// ============================================================================================================ //

	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// A denied or cancelled request leaves the dialog open with no further action.
		if (requestCode == cameraPermissionRequestCode)
		{
			// If request is cancelled, the result arrays are empty.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
			{

				// permission was granted, continue with QR scan
				finish();
				startActivity(ScanQrInviteIntents.createIntent(this, false, false));
			}
		}
	}
}
