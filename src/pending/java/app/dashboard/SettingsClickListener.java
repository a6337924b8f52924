/*
 * Handles a dialog click in one of two ways, chosen by index. Index 0 treats the payload as a URL
 * string and opens it with a VIEW intent. Any other index treats the activity as SettingsActivity
 * and the payload as a long array of interval minutes. It then stores the chosen GPS interval,
 * announces a change by broadcast, refreshes the first settings row and posts a settings-changed
 * event.
 */
package app.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.messaging.EventBus;
import com.brilabex.garvivo.android.R;
import com.brilabex.garvivo.android.SettingsActivity;
import com.brilabex.garvivo.android.utils.AppPreferences;
import com.brilabex.garvivo.android.utils.EventType;
import com.brilabex.garvivo.android.utils.SettingsAdapter;

import java.io.Serializable;

public final class SettingsClickListener implements DialogInterface.OnClickListener {

    public final int index;
    public final Activity activity;
    /**
     * The payload must match the branch: a String for index 0, and a long[] for the others, or the
     * casts throw ClassCastException.
     */
    public final Serializable payload;

    public SettingsClickListener(FragmentActivity fragmentActivity, Serializable serializable, int i) {

        this.index = i;
        this.activity = fragmentActivity;
        this.payload = serializable;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

        Serializable serializable = this.payload;
        Activity activity = this.activity;
        switch (this.index) {
            case 0:
                // The cast fails unless the payload is a String, and Uri.parse takes the string as
                // given.
                String str = (String) serializable;
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)).addFlags(268435456));
                return;
            default:
                SettingsActivity settingsActivity = (SettingsActivity) activity;
                long[] intervals = (long[]) serializable;
                int i2 = SettingsActivity.INIT_FLAG;
                AppPreferences preferences = settingsActivity.preferences();
                // The clicked item index selects the minutes. For example, intervals {5, 15} with
                // i = 1 gives 15 × 60000 = 900000 ms. An index past the array end throws.
                long millis = intervals[i] * 60000L;
                // Only a changed value is written and broadcast, so choosing the current interval
                // again sends no broadcast.
                if (millis != preferences.getGpsInterval()) {
                    preferences.prefs.edit().putLong("GpsInterval", millis).apply();
                    // The context may be null, and then the broadcast is skipped even though the
                    // new interval is already saved.
                    Context context = (Context) preferences.context.get();
                    if (context != null) {
                        context.sendBroadcast(new Intent("com.brilabex.garvivo.android.ACTION_LOCATIONINTERVAL_CHANGED"));
                    }
                }

                SettingsAdapter settingsAdapter = (SettingsAdapter)settingsActivity.listView.getAdapter();
                SettingsAdapter.SettingsItem item = (SettingsAdapter.SettingsItem) settingsAdapter.getItem(0);
                // The note is rebuilt from the stored value in whole minutes, so 900000 ms shows
                // as 15. This runs even when the value did not change.
                item.note = settingsActivity.getString(R.string.settings_trackingoptions_gpsIntervalMinutes, settingsActivity.preferences().getGpsInterval() / 60000L);
                settingsAdapter.notifyDataSetChanged();

                // The dialog is dismissed before the event is posted, so listeners on
                // SettingsChanged see the preference already updated.
                dialogInterface.dismiss();
                EventBus.getInstance().post(EventType.SettingsChanged);
                return;
        }
    }
}
