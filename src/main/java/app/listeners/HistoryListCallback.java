/*
 * Handles the user history API response for HistoryListActivity. On success it wraps each
 * HistoryEntry in a HistoryItem and gives each entry with a usable position a map marker. It then
 * installs a new adapter and item click listener on the history list. On failure it shows the
 * response error. onFinished hides the progress indicator.
 */
package app.listeners;

import android.location.Location;

import com.brilabex.garvivo.android.HistoryListActivity;
import com.brilabex.garvivo.android.R;
import com.brilabex.garvivo.android.data.api.RequestBase;
import com.brilabex.garvivo.android.data.api.ResponseBase;
import com.brilabex.garvivo.android.data.api.UserHistoryResponse;
import com.brilabex.garvivo.android.data.model.HistoryEntry;

import api.ApiResponseListener;
import app.events.SomeMarkerOptions;

import io.reactivex.internal.observers.ConsumerSingleObserver;
import java.util.ArrayList;
import java.util.Iterator;

public final class HistoryListCallback implements ApiResponseListener {
    public final HistoryListActivity activity;

    public HistoryListCallback(HistoryListActivity historyListActivity) {
        this.activity = historyListActivity;
    }

    @Override
    public final void onResponse(RequestBase requestBase, ResponseBase responseBase) {
        HistoryListActivity historyListActivity = this.activity;
        if (responseBase.getStatus() == ResponseBase.ResponseStatus.SUCCESS) {
            ArrayList<HistoryItem> arrayList = new ArrayList<>();
            Iterator<HistoryEntry> it = ((UserHistoryResponse) responseBase).History.iterator();
            while (it.hasNext()) {
                HistoryEntry next = it.next();
                HistoryItem historyItem = new HistoryItem(next);
                arrayList.add(historyItem);
                // An entry at exactly 0,0 with no address or an empty one counts as unknown: it
                // gets the unknown-location text and no marker. An entry at 0,0 that has an
                // address still gets a marker at 0,0.
                if (next.getLat() == 0.0d && next.getLng() == 0.0d && (next.getAddress() == null || next.getAddress().equals(""))) {
                    next.setAddress(historyListActivity.getString(R.string.general_unknownLocation));
                } else {
                    Location location = new Location("");
                    location.setLatitude(next.getLat());
                    location.setLongitude(next.getLng());
                    historyItem.marker = new SomeMarkerOptions(null, null, location, Float.valueOf(0.5f), Float.valueOf(0.5f), null, Boolean.TRUE);
                }
            }
            ConsumerSingleObserver addressLookupObserver = HistoryListActivity.Companion.getPendingLookup();
            // Each successful response builds a fresh adapter that replaces any previous one.
            historyListActivity.adapter = new HistoryListActivity.HistoryAdapter(historyListActivity, arrayList);
            historyListActivity.historyList.setAdapter(historyListActivity.adapter);
            // Item clicks go to an ItemClickListener2 of type 0 that is bound to this activity.
            historyListActivity.historyList.setOnItemClickListener(new ItemClickListener2(historyListActivity, 0));
            return;
        }
        historyListActivity.showNotificationText(responseBase.getError());
    }

    @Override
    public final void onFinished() {
        this.activity.setProgressVisible(false);
    }
}
