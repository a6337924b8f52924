/*
 * Shows the settings list, built from current session values, and hands taps to an item click
 * listener. Navigating up, from the action bar or the support action, finishes this screen and
 * starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP. As an API response listener, it reports every
 * error response as an invalid redeem code. A subscription response instead updates the stored
 * expiry and republishes premium state.
 */
package com.brilabex.garvivo.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.p0_2;

import app.listeners.ItemClickListener2;

import com.brilabex.garvivo.android.data.api.RequestBase;
import com.brilabex.garvivo.android.data.api.ResponseBase;
import com.brilabex.garvivo.android.data.api.SubscribeResponse;
import com.brilabex.garvivo.android.main.dashboard.MainActivity;
import com.brilabex.garvivo.android.ui.deleteaccount.AccountDeleteActivity;
import com.brilabex.garvivo.android.utils.SettingsAdapter;

import analytics.events.Analytics;
import analytics.events.DeleteAccountEvent;

import billing2.BillingManager;

import api.ApiResponseListener;

public class SettingsActivity extends BaseActivity implements ApiResponseListener {

    public static final int DEFAULT_CODE = 0;
    public ListView settingsList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        settingsList = (ListView) findViewById(R.id.listView);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Four-argument items take a leading 0, a title and a description. Three-argument items
        // carry a boolean read from the session, such as the airport notification flag, which
        // defaults to true when unset.
        SettingsAdapter adapter = new SettingsAdapter(this,
                new SettingsAdapter.SettingsItem(0,
                        getString(R.string.settings_trackingoptions_gpsInterval),
                        getString(R.string.settings_trackingoptions_gpsIntervalMinutes, getSession().getGpsInterval() / 60000L)),
                new SettingsAdapter.SettingsItem(0,
                        getString(R.string.settings_alerts),
                        getString(R.string.settings_alerts_system)),
                new SettingsAdapter.SettingsItem(
                        getString(R.string.settings_showAccuracy),
                        getString(R.string.settings_showAccuracy_description),
                        getSession().isMapAccuracyVisible()),
                new SettingsAdapter.SettingsItem(
                        getString(R.string.settings_aiportNotifications),
                        getString(R.string.settings_aiportNotifications_description),
                        getSession().prefs.getBoolean("NearbyAirportNotificationsEnabled", true)),
                new SettingsAdapter.SettingsItem(0,
                        getString(R.string.map_menu_help),
                        ""),
                // description is a single space rather than empty
                new SettingsAdapter.SettingsItem(0,
                        getString(R.string.settings_logout),
                        " "));
        settingsList.setAdapter(adapter);

        getOnBackPressedDispatcher().addCallback(this, new p0_2(4, this, false));
        settingsList.setOnItemClickListener(new ItemClickListener2(this, 2));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // After the up case, control still falls through to super, and its result is returned for
        // every item.
        if (item.getItemId() == android.R.id.home) {
            finish();
            startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
        return super.onOptionsItemSelected(item);
    }

    public void onButtonDeleteAccount(View view) {
        // The event is tracked before the delete-account screen starts.
        Analytics.INSTANCE.track(DeleteAccountEvent.INSTANCE);
        startActivity(new Intent(this, AccountDeleteActivity.class));
    }

    @Override
    public final void onFinished() {
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        Insets insets = windowInsetsCompat.getInsets(519);
        // Left, right and bottom insets become padding, and the top padding is set to 0. Returning
        // CONSUMED keeps child views from receiving these insets.
        view.setPadding(insets.left, 0, insets.right, insets.bottom);
        return WindowInsetsCompat.CONSUMED;
    }

    @Override
    public final boolean isNotAboutScreen() {
        return false;
    }

    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        return true;
    }

    @Override
    public final void onResponse(RequestBase requestBase, ResponseBase responseBase) {
        // The error check comes first, so any failing response shows the redeem-code message,
        // whatever the request was.
        if (responseBase.Status == ResponseBase.ResponseStatus.ERROR) {
            showNotificationText(getString(R.string.subscription_invalid_redeem_code));
        } else if (responseBase instanceof SubscribeResponse) {
            // The expiry arrives in seconds and is stored in milliseconds, e.g. 1000 becomes
            // 1000000.
            long updatedExpires = ((SubscribeResponse) responseBase).getSubscriptionExpires() * 1000L;
            BillingManager.preferences.setSubscriptionExpires(updatedExpires);
            // Premium state is published only after the new expiry has been stored.
            BillingManager.publishPremiumState();
        }
    }
}
