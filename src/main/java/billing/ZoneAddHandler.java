/*
 * Carries the zone-save flow of ZoneActivity, one instance per step, with the step chosen by mode.
 * Mode 0 takes the picked image bytes and runs a BackgroundTask off the main thread. That task's
 * result reaches a mode-3 instance, whose default branch builds and sends a ZoneAddRequest from
 * the form. Mode 1 reports errors, and run serves as a completion action that closes the screen.
 */
package billing;

import app.callback.DelayedTask;
import app.events.LatLng2;
import app.listeners.BackgroundTask;

import api.ApiClient;

import com.brilabex.garvivo.android.App;
import com.brilabex.garvivo.android.data.api.ZoneAddRequest;
import com.brilabex.garvivo.android.data.model.Zone;
import com.brilabex.garvivo.android.views.SimpleMemberView;
import com.brilabex.garvivo.android.zone.ZoneActivity;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import io.reactivex.Single;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import io.reactivex.internal.operators.single.SingleFromCallable;

import io.reactivex.android.schedulers.AndroidSchedulers;

public final class ZoneAddHandler implements Consumer, Action {
    /**
     * 0 expects a byte[], 1 a Throwable, and any other value a String image; accept casts to that
     * type, so a mismatched value throws ClassCastException.
     */
    public final int mode;
    public final ZoneActivity activity;

    @Override // rxfunctions.Action
    public void run() {
        ZoneActivity zoneActivity = this.activity;
        int none = ZoneActivity.NONE;
        // -1 is Activity.RESULT_OK, reporting success to the caller before the screen closes.
        zoneActivity.setResult(-1);
        zoneActivity.finish();
    }

    @Override // rxfunctions.Consumer
    public void accept(Object value) {
        switch (this.mode) {
            case 0: {
                byte[] imageBytes = (byte[]) value;
                ZoneActivity zoneActivity = this.activity;
                int none = ZoneActivity.NONE;
                // Work runs on the io scheduler and the result is delivered on the main thread,
                // which the default branch needs because it reads views.
                Single call = new SingleFromCallable(new BackgroundTask(6, zoneActivity, imageBytes)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
                ConsumerSingleObserver observer = new ConsumerSingleObserver(new ZoneAddHandler(zoneActivity, 3), new DelayedTask(10));
                call.subscribe(observer);
                // Registering the observer with the activity's disposables lets the activity
                // dispose of it.
                zoneActivity.disposables.add(observer);
                return;
            }
            case 1: {
                Throwable error = (Throwable) value;
                ZoneActivity zoneActivity = this.activity;
                int none = ZoneActivity.NONE;
                zoneActivity.setProgressVisible(false);
                zoneActivity.showNotificationText(error.getMessage());
                return;
            }
            default: {
                String image = (String) value;
                ZoneActivity zoneActivity = this.activity;
                // Without a map view or zone model nothing is sent and no error is shown.
                if (zoneActivity.mapView != null && zoneActivity.zoneModel != null) {
                    String name = zoneActivity.nameEditText.getText().toString();
                    ArrayList<Long> memberIds = new ArrayList<>();
                    // Only children whose toggle is checked contribute member IDs; every child is
                    // cast to SimpleMemberView.
                    for (int index = 0; index < zoneActivity.usersLayout.getChildCount(); index++) {
                        SimpleMemberView simpleMemberView = (SimpleMemberView) zoneActivity.usersLayout.getChildAt(index);
                        if (simpleMemberView.toggleButton.isChecked()) {
                            memberIds.add(Long.valueOf(simpleMemberView.getMember().getID()));
                        }
                    }
                    // The zone center is wherever the map camera currently points.
                    LatLng2 center = zoneActivity.zoneModel.getCameraPosition().target;
                    ApiClient apiClient = new ApiClient(zoneActivity.getApplicationContext(), false);
                    String userHash = ((App) zoneActivity.getApplicationContext()).userSession.getUser().UserHash;
                    boolean alertOnEnter = zoneActivity.alertOnEnterCheckBox.isChecked();
                    boolean alertOnLeave = zoneActivity.alertOnLeaveCheckBox.isChecked();
                    Zone zone = zoneActivity.editedZone;
                    // Name of the zone being edited, or an empty string when creating a new one.
                    String zoneName = zone != null ? zone.Name : "";
                    apiClient.send(zoneActivity, new ZoneAddRequest(userHash, zoneActivity.memberGroup.getID(), name, center.latitude, center.longitude, zoneActivity.radius, zoneActivity.zoneType, image, memberIds, alertOnEnter, alertOnLeave, zoneName));
                }
                return;
            }
        }
    }

    public ZoneAddHandler(ZoneActivity zoneActivity, int mode) {
        this.mode = mode;
        this.activity = zoneActivity;
    }
}
