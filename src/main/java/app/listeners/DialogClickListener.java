/*
 * Handles a dialog button press in one of two ways, chosen by the type code. Type 0 expects a
 * SettingsActivity and a long array of minute choices. It stores the picked GPS interval and
 * broadcasts an interval-changed intent when the value differs. It then refreshes the first
 * settings row and posts a SettingsChanged event. Any other type treats the data as a URL string
 * and opens it with a VIEW intent.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.brilabex.garvivo.android.R;
import com.brilabex.garvivo.android.SettingsActivity;
import com.brilabex.garvivo.android.utils.EventType;
import com.brilabex.garvivo.android.utils.SettingsAdapter;
import com.brilabex.garvivo.android.utils.UserPreferences;

import java.io.Serializable;

public final class DialogClickListener implements DialogInterface.OnClickListener {
   public final int type;
   public final Activity activity;
   public final Serializable data;

   public DialogClickListener(FragmentActivity fragmentActivity, Serializable data, int type) {
      this.type = type;
      this.activity = fragmentActivity;
      this.data = data;
   }

   public final void onClick(DialogInterface dialog, int which) {
      int type = this.type;
      Serializable data = this.data;
      Activity activity = this.activity;
      switch (type) {
         case 0:
            SettingsActivity settingsActivity = (SettingsActivity)activity;
            long[] intervals = (long[])data;
            int defaultCode = SettingsActivity.DEFAULT_CODE;
            UserPreferences preferences = settingsActivity.getSession();
            // the chosen interval is given in minutes
            long interval = intervals[which] * 60000L;
            // Saving and broadcasting happen only when the value changes, so picking the current
            // interval again sends nothing. The broadcast is also skipped when the preferences'
            // context reference returns null.
            if (interval != preferences.getGpsInterval()) {
               preferences.prefs.edit().putLong("GpsInterval", interval).apply();
               Context context = preferences.contextRef.get();
               if (context != null) {
                  context.sendBroadcast(new Intent("com.brilabex.garvivo.android.ACTION_LOCATIONINTERVAL_CHANGED"));
               }
            }

            SettingsAdapter adapter = (SettingsAdapter)settingsActivity.settingsList.getAdapter();
            // The note reads the stored value back, so 300000 milliseconds shows as 5 minutes.
            adapter.getItem(0).note = settingsActivity.getString(R.string.settings_trackingoptions_gpsIntervalMinutes, Long.valueOf(settingsActivity.getSession().getGpsInterval() / 60000L));
            adapter.notifyDataSetChanged();
            dialog.dismiss();
            com.google.firebase.messaging.EventBus.getInstance().post(EventType.SettingsChanged);
            return;
         default:
            String url = (String)data;
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            intent.addFlags(268435456);
            activity.startActivity(intent);
      }
   }
}
