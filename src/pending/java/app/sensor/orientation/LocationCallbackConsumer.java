/*
 * Routes the AR activity's location results to its locationReceiver, with type picking the role.
 * Type 0 forwards a Location as received. Type 1 handles a failure by reporting and logging it,
 * then substitutes a fallback position. Any other type forwards only non-null locations.
 */
package app.sensor.orientation;

import android.location.Location;

import app.functional.ValueConsumer;

import com.brilabex.garvivo.android.App;
import com.brilabex.garvivo.android.ar.ArActivity;

import app.map.GeoPoint;

import app.ui2.MiscHelpers;

import crash.ErrorReporter;

import debuglog.DebugLogger;

import device.DeviceInfo;

import geo.CountryCenters;

public final class LocationCallbackConsumer implements ValueConsumer {
    public final int type;  public final ArActivity activity;
    public LocationCallbackConsumer(ArActivity arActivity, int type) {this.type = type; this.activity = arActivity;}

    @Override
    public final void accept(Object obj) {
        int type = this.type;
        ArActivity arActivity = this.activity;

        switch (type) {
            case 0:
                // Type 0 passes the value straight through with no null check.
                arActivity.locationReceiver.onLocation((Location) obj);
                return;
                
            case 1:
                Throwable error = (Throwable) obj;
                int initialState = ArActivity.INITIAL_STATE;
                ErrorReporter.getInstance().report(error);
                // The error is both sent to ErrorReporter and written to the location debug log,
                // prefixed with the failing call's name.
                DebugLogger.logLocation(MiscHelpers.appendMessage(error, new StringBuilder("ArActivity: getLastLocationSingle : ")));
                // Fall back to the position of the device's country
                GeoPoint geoPoint = CountryCenters.centerOf(DeviceInfo.getCountry(App.instance));
                // The provider name "Country" marks this Location as the fallback rather than a
                // device fix; only latitude and longitude are set.
                Location location = new Location("Country");
                location.setLatitude(geoPoint.latitude);
                location.setLongitude(geoPoint.longitude);
                arActivity.locationReceiver.onLocation(location);
                return;

            default:
                Location location2 = (Location) obj;
                // A null result in this branch sends nothing to the receiver.
                if (location2 != null) {arActivity.locationReceiver.onLocation(location2);}
                else {
                    int initialStateValue = ArActivity.INITIAL_STATE;
                    arActivity.getClass();
                }
                return;
        }
    }
}
