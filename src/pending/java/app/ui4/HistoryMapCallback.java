/*
 * Two map callbacks for the history screen, chosen by an integer code. Code 0 receives the map: it
 * stores it on the activity, applies the saved map type, center and zoom, adds padding and
 * inflates the bubble view. If a member is selected, it shows that member's history; it then
 * subscribes the activity to member-selection events and registers a code-1 instance through
 * setOnMapReadyCallback. Code 1 receives a marker and shows the history item whose key equals the
 * marker's id.
 */
package app.ui4;

import android.location.Location;

import com.google.firebase.messaging.EventBus;
import com.brilabex.garvivo.android.HistoryActivity;
import com.brilabex.garvivo.android.R;
import com.brilabex.garvivo.android.data.model.Member;
import com.brilabex.garvivo.android.utils.AppPreferences;
import com.brilabex.garvivo.android.utils.EventType;
import com.brilabex.garvivo.android.views.MapPinView;

import java.util.Iterator;

import app.background.GroupManager;
import app.map.GeoPoint;
import app.map.MapFactory;
import app.map.MapMarker;
import app.map.MapOptions;
import app.map.MapType;

import kotlin.jvm.functions.Function1;

public final class HistoryMapCallback implements Function1 {
    // Selects which of the merged callbacks this instance runs.
    public final int action;
    public final HistoryActivity activity;

    public HistoryMapCallback(HistoryActivity historyActivity, int i) {
        this.action = i;
        this.activity = historyActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.action;
        HistoryActivity historyActivity = this.activity;
        switch (i) {
            case 0:
                MapFactory mapFactory = (MapFactory) obj;
                historyActivity.map = mapFactory;
                // A saved MapType of 0 selects HYBRID. Any other value, including the default 1
                // when nothing is saved, selects NORMAL.
                mapFactory.setMapType(historyActivity.getSettings().preferences.getInt("MapType", 1) == 0 ? MapType.HYBRID : MapType.NORMAL);
                mapFactory.clear();
                Location location = new GeoPoint(historyActivity.getSettings().getMapCenterLat(), historyActivity.getSettings().getMapCenterLng()).toLocation();
                // The zoom falls back to 16 when no MapZoom preference is stored.
                mapFactory.updateMapOptions(new MapOptions(location, Float.valueOf(historyActivity.getSettings().preferences.getFloat("MapZoom", 16.0f))));
                // The second padding value is 50dp converted to pixels, for example 150 at a
                // density of 3.0.
                mapFactory.setPadding(0, (int) (historyActivity.getResources().getDisplayMetrics().density * 50.0f));
                historyActivity.bubbleView = historyActivity.getLayoutInflater().inflate(R.layout.view_historybubble, null);
                AppPreferences appPreferences = GroupManager.prefs;
                Member selectedMember = GroupManager.getCurrentGroup().getSelectedMember();
                // With no selected member, no pin view is created and no history is drawn here.
                if (selectedMember != null) {
                    historyActivity.pinView = new MapPinView(historyActivity, mapFactory, selectedMember);
                    historyActivity.showMemberHistory(selectedMember);
                }
                // Registration comes after the initial drawing, so the first history shown comes
                // from the current selection rather than from an event.
                EventBus.getInstance().register(historyActivity, EventType.MemberSelected);
                mapFactory.setOnMapReadyCallback(new HistoryMapCallback(historyActivity, 1));
                return null;
            default:
                MapMarker marker = (MapMarker) obj;
                Iterator it = historyActivity.historyItems.iterator();
                while (true) {
                    if (it.hasNext()) {
                        HistoryItem historyItem = (HistoryItem) it.next();
                        // The marker id is compared with each item's key in list order, and the
                        // first match wins and stops the scan. A null key never matches, and no
                        // match leaves the screen unchanged.
                        if (marker.getId2().equals(historyItem.key)) {
                            historyActivity.showHistoryItem(historyItem);
                            break;
                        }
                    } else {
                        break;
                    }
                }
                // FALSE is returned whether or not a match was found.
                return Boolean.FALSE;
        }
    }
}
