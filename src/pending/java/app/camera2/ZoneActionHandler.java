/*
 * Mode 0 takes byte data and starts a background MultiTaskCallable, whose result reaches a new
 * handler in mode 3 and so lands in the default branch. Mode 1 takes a failure. The default branch
 * takes the resulting String and enqueues a ZoneAddRequest built from the activity's form. Used as
 * an Action, run closes the activity with an OK result.
 */
package app.camera2;

import android.app.Activity;

import com.brilabex.garvivo.android.App;
import com.brilabex.garvivo.android.data.api.ZoneAddRequest;
import com.brilabex.garvivo.android.data.model.Zone;
import com.brilabex.garvivo.android.views.SimpleMemberView;
import com.brilabex.garvivo.android.zone.ZoneActivity;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import api.ApiClient;

import app.callbacks.RetryConsumer;
import app.map.GeoPoint;
import app.tasks.MultiTaskCallable;

import reactivex.Single;

import rxandroid.AndroidSchedulers;

import rxdisposables.CompositeDisposable;

import rxfunctions.Action;
import rxfunctions.Consumer;

import rxobservers.ConsumerSingleObserver;

import rxsingle.SingleFromCallable;

// Callback for ZoneActivity; the mode selects what accept does with its value
public final class ZoneActionHandler implements Consumer, Action {
    public final int mode;

    public final ZoneActivity activity;

    public ZoneActionHandler(final ZoneActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void accept(final Object o) {
        final int mode = this.mode;
        final ZoneActivity activity = this.activity;
        switch (mode) {
            case 0 -> {
                final byte[] data = (byte[])o;
                final int initialState = ZoneActivity.INITIAL_STATE;
                final CompositeDisposable disposables = activity.disposables;
                // The callable runs on an io thread and its result is delivered on the main
                // thread, where the mode 3 handler reads the activity's views.
                final Single observeOn = new SingleFromCallable(new MultiTaskCallable(8, activity, data)).observeOn(AndroidSchedulers.mainThread());
                final Single subscribeOn = observeOn.subscribeOn(Schedulers.io());
                final ZoneActionHandler zoneActionHandler = new ZoneActionHandler(activity, 3);
                // RetryConsumer(5) is the error side of the observer. A success goes to the mode 3
                // handler, which casts the value to String.
                final RetryConsumer retryConsumer = new RetryConsumer(5);
                final ConsumerSingleObserver observer = new ConsumerSingleObserver(zoneActionHandler, retryConsumer);
                subscribeOn.subscribe(observer);
                // Adding the observer to the activity's CompositeDisposable lets the activity
                // dispose of this subscription along with its others.
                disposables.add(observer);
            }
            case 1 -> {
                final Throwable t = (Throwable)o;
                final int initialState = ZoneActivity.INITIAL_STATE;
                // Loading is switched off before the message is shown, so the screen is usable
                // again after a failure.
                activity.setLoading(false);
                activity.showError(t.getMessage());
            }
            default -> {
                final String text = (String)o;
                // Without a map view or a location source there is no position to send, so nothing
                // is enqueued.
                if (activity.mapView == null) {
                    return;
                }
                if (activity.locationSource == null) {
                    return;
                }
                final String string = activity.nameInput.getText().toString();
                final ArrayList<Long> list = new ArrayList<Long>();
                // Only members whose row checkbox is ticked are added, by ID and in row order;
                // with none ticked, an empty list is sent.
                for (int i = 0; i < activity.memberList.getChildCount(); ++i) {
                    final SimpleMemberView simpleMemberView = (SimpleMemberView)activity.memberList.getChildAt(i);
                    if (simpleMemberView.checkBox.isChecked()) {
                        list.add(simpleMemberView.getMember().getID());
                    }
                }
                final GeoPoint position = activity.locationSource.getLocation().position;
                final ApiClient apiClient = new ApiClient(activity.getApplicationContext(), false);
                final App application = (App)activity.getApplicationContext();
                final boolean checked = activity.alertOnEnter.isChecked();
                final boolean checked2 = activity.alertOnExit.isChecked();
                final Zone editingZone = activity.editingZone;
                // When editing, the existing zone's Name is passed as the last argument; otherwise
                // an empty string goes there.
                apiClient.enqueue(activity, new ZoneAddRequest(application.session.getUser().UserHash, activity.group.getID(), string, position.latitude, position.longitude, activity.zoneRadius, activity.zoneShape, text, list, checked, checked2, (editingZone != null) ? editingZone.Name : ""));
            }
        }
    }

    @Override
    public void run() {
        final int initialState = ZoneActivity.INITIAL_STATE;
        final Activity activity = this.activity;
        // -1 is Activity.RESULT_OK, so the caller sees success once the activity finishes.
        activity.setResult(-1);
        activity.finish();
    }
}
