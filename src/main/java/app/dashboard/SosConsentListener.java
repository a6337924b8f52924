/*
 * A dialog button handler that turns on the SosPhoneCalls preference and then runs the
 * confirmation callback.
 */
package app.dashboard;

import android.app.Activity;
import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

import com.brilabex.garvivo.android.utils.UserPreferences;

public final class SosConsentListener implements DialogInterface.OnClickListener {

    public final Function0 onConfirm;
    public final Activity activity;
    public final int index;

    public SosConsentListener(MapNavigator mapNavigator, Activity g, Function0 function, int i) {

        this.index = i;
        this.activity = g;
        this.onConfirm = function;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Every index stores the same flag and then runs onConfirm. The edit is applied before the
        // callback, so code in the callback that reads SosPhoneCalls from the same preferences
        // sees true.
        switch (this.index) {
            case 0:
                UserPreferences.from(this.activity).prefs.edit().putBoolean("SosPhoneCalls", true).apply();
                this.onConfirm.invoke();
                return;
            default:
                UserPreferences.from(this.activity).prefs.edit().putBoolean("SosPhoneCalls", true).apply();
                this.onConfirm.invoke();
                return;
        }
    }
}
