/*
 * Serves as a Kotlin function callback for HistoryActivity, with two roles chosen by the type
 * code. Type 0 receives the GoogleMap and wraps it in a MapController stored on the activity. It
 * restores the saved map type, centre and zoom, and inflates the info bubble view. If a member is
 * selected, it creates that member's pin and loads the member's history. It then registers for
 * MemberSelected events and installs a type 1 instance as the marker click listener. Type 1
 * receives the clicked MapOverlay and shows the history item whose key matches.
 */
package app.listeners;

import android.location.Location;

import com.brilabex.garvivo.android.HistoryActivity;
import com.brilabex.garvivo.android.R;
import com.brilabex.garvivo.android.data.model.Member;
import com.brilabex.garvivo.android.utils.EventType;
import com.brilabex.garvivo.android.utils.UserPreferences;
import com.brilabex.garvivo.android.views.MapPinView;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import app.dispatch5.GroupManager;
import app.events.CameraUpdateRequest;
import app.events.LatLng2;
import app.events.MapController;
import app.events.MapOverlay;
import app.events.MapType;

public final class HistoryMapCallback implements Function1 {
    public final int type;
    public final HistoryActivity activity;

    public HistoryMapCallback(HistoryActivity historyActivity, int type) {
        this.type = type;
        this.activity = historyActivity;
    }

    @Override
    public final Object invoke(Object argument) {
        int type = this.type;
        HistoryActivity historyActivity = this.activity;
        switch (type) {
            case 0:
                MapController mapController = new app.events.GoogleMapAdapter((com.google.android.gms.maps.GoogleMap) argument);
                historyActivity.map = mapController;
                // A stored MapType of 0 picks the hybrid map. Any other value, including the
                // default of 1 when none is saved, picks the normal map.
                mapController.setMapType(historyActivity.getSession().prefs.getInt("MapType", 1) == 0 ? MapType.HYBRID : MapType.NORMAL);
                mapController.initialize();
                Location location = new LatLng2(historyActivity.getSession().getMapCenterLat(), historyActivity.getSession().getMapCenterLng()).toLocation();
                mapController.moveCamera(new CameraUpdateRequest(location, Float.valueOf(historyActivity.getSession().prefs.getFloat("MapZoom", 16.0f))));
                // Bottom padding of 50 density-independent pixels, which at density 2.0 is 100
                // pixels.
                int bottomPadding = (int) (historyActivity.getResources().getDisplayMetrics().density * 50.0f);
                mapController.setPadding(0, bottomPadding);
                historyActivity.infoView = historyActivity.getLayoutInflater().inflate(R.layout.view_historybubble, null);
                UserPreferences preferences = GroupManager.preferences;
                Member selectedMember = GroupManager.getSelectedGroup().getSelectedMember();
                if (selectedMember != null) {
                    historyActivity.pinView = new MapPinView(historyActivity, mapController, selectedMember);
                    historyActivity.loadMemberHistory(selectedMember);
                }
                com.google.firebase.messaging.EventBus.getInstance().register(historyActivity, EventType.MemberSelected);
                mapController.setOnMarkerClickListener(new HistoryMapCallback(historyActivity, 1));
                return null;
            default:
                MapOverlay mapOverlay = (MapOverlay) argument;
                // Only the first item with a matching key is shown. An overlay whose key matches
                // no item shows nothing.
                for (HistoryItem historyItem : (ArrayList<HistoryItem>) historyActivity.historyItems) {
                    if (mapOverlay.getKey().equals(historyItem.key)) {
                        historyActivity.showHistoryEntry(historyItem);
                        break;
                    }
                }
                return Boolean.FALSE;
        }
    }
}
