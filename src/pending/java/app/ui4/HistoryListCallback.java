/*
 * Handles the reply to a user history request for the history list screen. On success each
 * returned entry becomes a HistoryItem. Entries with no coordinates and no address are labelled as
 * an unknown location, and the rest get a marker at their coordinates. The items then back a new
 * adapter on the list view, which also gets an item-click listener. On failure the response's
 * error is shown, and onFinished hides the progress indicator.
 */
package app.ui4;

import android.location.Location;

import com.brilabex.garvivo.android.HistoryListActivity;
import com.brilabex.garvivo.android.R;
import com.brilabex.garvivo.android.data.api.RequestBase;
import com.brilabex.garvivo.android.data.api.ResponseBase;
import com.brilabex.garvivo.android.data.api.UserHistoryResponse;
import com.brilabex.garvivo.android.data.model.HistoryEntry;

import io.reactivex.internal.observers.ConsumerSingleObserver;
import java.util.ArrayList;

import api.ApiResponseListener;
import app.invite.ActionItemClickListener;
import app.map.MarkerOptionsData;

public final class HistoryListCallback implements ApiResponseListener {
    public final HistoryListActivity activity;

    public HistoryListCallback(HistoryListActivity historyListActivity) {
        this.activity = historyListActivity;
    }

    @Override // api.ApiResponseListener
    public final void onResponse(RequestBase requestBase, ResponseBase responseBase) {
        // The same 0.5 value is passed twice to every marker built below.
        Float valueOf = Float.valueOf(0.5f);
        ResponseBase.ResponseStatus status = responseBase.getStatus();
        ResponseBase.ResponseStatus responseStatus = ResponseBase.ResponseStatus.SUCCESS;
        HistoryListActivity historyListActivity = this.activity;
        if (status == responseStatus) {
            ArrayList arrayList = new ArrayList();
            // A successful response must be a UserHistoryResponse, or this cast throws
            // ClassCastException.
            for (HistoryEntry historyEntry : ((UserHistoryResponse) responseBase).History) {
                HistoryItem historyItem = new HistoryItem(historyEntry);
                arrayList.add(historyItem);
                // (0, 0) counts as no position only if the address is also null or empty. Such
                // entries keep a null marker and get the unknown-location text as their address.
                // An entry at (0, 0) that has an address still gets a marker.
                if (historyEntry.getLat() == 0.0d && historyEntry.getLng() == 0.0d && (historyEntry.getAddress() == null || historyEntry.getAddress().equals(""))) {
                    historyEntry.setAddress(historyListActivity.getString(R.string.general_unknownLocation));
                } else {
                    // The provider name is left empty; only latitude and longitude are set on this
                    // Location.
                    Location location = new Location("");
                    location.setLatitude(historyEntry.getLat());
                    location.setLongitude(historyEntry.getLng());
                    historyItem.marker = new MarkerOptionsData(null, null, location, valueOf, valueOf, null, Boolean.TRUE);
                }
            }
            ConsumerSingleObserver observer = HistoryListActivity.sharedObserver;
            // The adapter is stored on the activity as well as set on the list, replacing any
            // earlier one.
            HistoryListActivity.HistoryAdapter adapter = historyListActivity.adapter = new HistoryListActivity.HistoryAdapter(historyListActivity, arrayList);
            historyListActivity.listView.setAdapter(adapter);
            historyListActivity.listView.setOnItemClickListener(new ActionItemClickListener(historyListActivity, 2));
            return;
        }
        historyListActivity.showError(responseBase.getError());
    }

    @Override // api.ApiResponseListener
    public final void onFinished() {
        // Hides the progress indicator; onResponse itself never touches it.
        this.activity.showProgress(false);
    }
}
