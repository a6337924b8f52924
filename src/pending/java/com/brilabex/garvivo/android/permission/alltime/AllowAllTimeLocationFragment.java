/*
 * Shows a screen that asks for "all the time" location access. Its action button either requests
 * location permissions or opens the app settings, and once that permission is held it starts
 * MainActivity with the current extras and finishes the host activity. A
 * location-permission-denied flag in Storage decides the path: when it is set, or on API 30 and
 * above, the button goes to settings with request code 5; otherwise it requests permissions with
 * code 44232. Both results come back through updateActionButton or openMapActivity, and clicks
 * arrive through ButtonClickListener.
 */
package com.brilabex.garvivo.android.permission.alltime;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brilabex.garvivo.android.main.dashboard.MainActivity;
import com.brilabex.garvivo.android.R;

import d.x.c.j_2;

import shared.app.core.main.analytics.Analytics;
import shared.app.core.main.analytics.LocationPermissionState;
import shared.app.core.main.permission.location.LocationPermissions;
import shared.app.core.main.util.DeviceUtils;
import shared.app.core.main.util.Storage;
import shared.app.core.main.util.log.Logger;

public final class AllowAllTimeLocationFragment extends Fragment {
    public static final int CLOSE_ACTION = 0;
    public Button actionButton;

    // Opens the app settings, requests the location permissions or refreshes the screen
    public static final void handleAllowClick(AllowAllTimeLocationFragment fragment) {
        // The order of checks matters: the settings path wins whenever isAllTimeAllowed is true,
        // even if permission is already held. Example: on API 29 with the flag clear and no always
        // permission, the middle branch requests permissions.
        if (fragment.isAllTimeAllowed()) {
            Context context = fragment.l();
            j_2.c(context);
            j_2.d(context, "context!!");
            // Request code 5 is the only one onActivityResult reacts to.
            fragment.O0(DeviceUtils.getAppSettingsIntent(context), 5, null);
        } else if (!LocationPermissions.hasAlwaysPermission(fragment.l())) {
            FragmentActivity activity = fragment.i();
            j_2.c(activity);
            j_2.d(activity, "activity!!");
            // 44232 must match the code checked in onRequestPermissionsResult.
            LocationPermissions.request(activity, 44232);
        } else {
            fragment.updateActionButton();
        }
    }

    public final void openMapActivity() {
        Intent addFlags = new Intent(l(), MainActivity.class).addFlags(335544320);
        j_2.d(addFlags, "Intent(context, MapActiv….FLAG_ACTIVITY_CLEAR_TOP)");
        Activity activity = i();
        Bundle bundle = null;
        // When the fragment has no activity, no extras are copied and nothing is finished, but
        // MainActivity is still started.
        Intent intent = activity != null ? activity.getIntent() : null;
        if (intent != null) {
            bundle = intent.getExtras();
        }
        if (bundle != null) {
            addFlags.putExtras(bundle);
        }
        N0(addFlags);
        Activity currentActivity = i();
        if (currentActivity != null) {
            currentActivity.finish();
        }
    }

    public final boolean isAllTimeAllowed() {
        Storage storage = Storage.get(l());
        j_2.d(storage, "Storage.get(context)");
        // Despite its name, this returns true whenever the stored denied flag is set or the SDK is
        // 30 or above, which selects the settings path; on API 30+ the button never requests
        // permission directly.
        return storage.isLocationPermissionDenied() || Build.VERSION.SDK_INT >= 30;
    }

    public final void updateActionButton() {
        // Holding the always permission clears the denied flag and leaves the screen; otherwise
        // the label shows which path the next click will take.
        if (LocationPermissions.hasAlwaysPermission(l())) {
            Storage storage = Storage.get(l());
            j_2.d(storage, "Storage.get(context)");
            storage.setLocationPermissionDenied(false);
            openMapActivity();
            return;
        }
        Button button = this.actionButton;
        if (button != null) {
            button.setText(z().getText(isAllTimeAllowed() ? R.string.go_to_settings : R.string.allow_all_the_time));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // resultCode is ignored because the permission state is read again directly.
        if (requestCode == 5) {
            updateActionButton();
        }
    }

    @Override
    public void S(Bundle bundle) {
        super.S(bundle);
        Analytics.track("Onboarding Always Allow Shown");
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        j_2.e(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_allow_all_time_location, viewGroup, false);
    }

    @Override
    public void Y() {
        this.L = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        j_2.e(permissions, "permissions");
        j_2.e(grantResults, "grantResults");
        // Only location-related entries are handled, and background location counts only where
        // DeviceUtils reports it as supported.
        if (requestCode == 44232) {
            int length = permissions.length;
            for (int index = 0; index < length; index++) {
                String permission = permissions[index];
                if (j_2.a(permission, "android.permission.ACCESS_FINE_LOCATION") || j_2.a(permission, "android.permission.ACCESS_COARSE_LOCATION") || (DeviceUtils.isBackgroundLocationSupported() && j_2.a(permission, "android.permission.ACCESS_BACKGROUND_LOCATION"))) {
                    // 0 is PackageManager.PERMISSION_GRANTED.
                    if (grantResults[index] == 0) {
                        Storage storage = Storage.get(l());
                        j_2.d(storage, "Storage.get(context)");
                        storage.setLocationPermissionDenied(false);
                        Analytics.track("Onboarding Always Allow Accepted");
                        Logger.log("AllowAllTimeLocationFragment : ALWAYS_ALLOW_ACCEPTED");
                        if (LocationPermissions.hasAlwaysPermission(i())) {
                            Analytics.setLocationPermission(LocationPermissionState.ALWAYS_ALLOW);
                        } else if (LocationPermissions.hasWhileUsingPermission(i())) {
                            Analytics.setLocationPermission(LocationPermissionState.WHILE_USING);
                        }
                        openMapActivity();
                    } else {
                        // The denied flag is set only when shouldShowRationale returns false for
                        // background location; setting it moves the button to the settings path.
                        if (!LocationPermissions.shouldShowRationale(i(), "android.permission.ACCESS_BACKGROUND_LOCATION")) {
                            Storage deniedStorage = Storage.get(l());
                            j_2.d(deniedStorage, "Storage.get(context)");
                            deniedStorage.setLocationPermissionDenied(true);
                            Analytics.trackPermissionEvent("Denied Location");
                        }
                        updateActionButton();
                    }
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        j_2.e(view, "view");
        this.actionButton = (Button) view.findViewById(R.id.action_btn);
        View closeView = view.findViewById(R.id.close);
        if (closeView != null) {
            // The index given to each ButtonClickListener selects its behavior: 0 leaves for the
            // map screen, and 1 and 2 run handleAllowClick.
            closeView.setOnClickListener(new ButtonClickListener(0, this));
        }
        Button button = this.actionButton;
        if (button != null) {
            button.setOnClickListener(new ButtonClickListener(1, this));
        }
        View allowedAreaView = view.findViewById(R.id.allowed_area);
        if (allowedAreaView != null) {
            allowedAreaView.setOnClickListener(new ButtonClickListener(2, this));
        }
        Storage storage = Storage.get(l());
        j_2.d(storage, "Storage.get(context)");
        // Clearing the flag each time the view is created starts below API 30 on the request path
        // before updateActionButton picks the label.
        storage.setLocationPermissionDenied(false);
        updateActionButton();
    }
}
