/*
 * Logs a check-in click event with the answer "no" when a dialog button is pressed, but only for
 * listeners built with consented set to false.
 */
package app.dashboard;

import android.content.DialogInterface;

import app.analytics.events.Analytics;
import app.analytics.events.AnalyticsEvent;

public final class ConsentClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int i) {

        // The clicked button index i is ignored; only the value fixed at construction decides
        // whether anything is logged.
        boolean consented = this.consented;
        if (!consented) {
            Analytics.track(new AnalyticsEvent.CheckInClickedEvent("no"));
        }
    }

    public final boolean consented;

    public ConsentClickListener(boolean consented) {

        this.consented = consented;
    }
}
