/*
 * Runs the main map screen. onCreate builds the map view and its helper panels, registers for
 * EventBus events and Rx streams, and sends the first server requests. Taps, menu items, activity
 * results, permission results and push intents are routed to the matching helper or screen. The
 * lifecycle keeps shared state in step: onResume clears paused, registers the receivers and
 * schedules a family sync based on lastSyncTime, while onPause reverses that and saves the camera.
 * onStart and onStop start and pause location tracking, and onDestroy disposes the subscriptions
 * and unregisters listeners. An intent aimed at a group that is not yet shown is parked in
 * pendingIntent and replayed from onFirstLoad.
 */
package com.brilabex.garvivo.android.main;

import mapscreen.CheckInResult;
import mapscreen.ConfirmClickListener;
import mapscreen.DashboardHelper;
import mapscreen.DrawerHelper;
import mapscreen.FlightModeHelper;
import mapscreen.LocationPrompt;
import mapscreen.MapReadyCallback;
import mapscreen.MemberDetailPanel;
import mapscreen.OverlayHelper;
import mapscreen.RotaryHelper;
import mapscreen.SubscriptionHandler;
import mapscreen.TermsCallback;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.brilabex.garvivo.android.App;
import com.brilabex.garvivo.android.BaseActivity;
import com.brilabex.garvivo.android.HelpToReconnectActivity;
import com.brilabex.garvivo.android.HistoryActivity;
import com.brilabex.garvivo.android.MessagesActivity;
import com.brilabex.garvivo.android.R;
import com.brilabex.garvivo.android.WelcomeActivity;
import com.brilabex.garvivo.android.ar.ArActivity;
import com.brilabex.garvivo.android.flight.FlightDetailActivity;
import com.brilabex.garvivo.android.flight.FlightSearchActivity;
import com.brilabex.garvivo.android.invites.InvitationActivity;
import com.brilabex.garvivo.android.invites.qr.scan.ScanQrInviteActivity;
import com.brilabex.garvivo.android.GmsLocationService;
import com.brilabex.garvivo.android.maps.MapView;
import com.brilabex.garvivo.android.maps.MapViewImpl;
import com.brilabex.garvivo.android.permission.LocationPermissionsActivity;
import com.brilabex.garvivo.android.trackybyphone.dashboard.LanmeRenView;
import com.brilabex.garvivo.android.trackybyphone.dashboard.popup.PseudoTutorView;
import com.brilabex.garvivo.android.trackybyphone.data.Country;
import com.brilabex.garvivo.android.trackybyphone.login.LoginByPhoneActivity;
import com.brilabex.garvivo.android.ui.premium.PremiumActivity;
import com.brilabex.garvivo.android.utils.RealTimeTracking;
import com.brilabex.garvivo.android.views.NotificationTextView;
import com.brilabex.garvivo.android.views.RotaryLayout;
import com.brilabex.garvivo.common.api.CheckNewTermsRequest;
import com.brilabex.garvivo.common.api.FamilyRequestLocRequest;
import com.brilabex.garvivo.common.api.ResponseBase;
import com.brilabex.garvivo.common.api.UserLogoutRequest;
import com.brilabex.garvivo.common.model.Group;
import com.brilabex.garvivo.common.model.Member;
import com.brilabex.garvivo.common.model.MemberGroup;
import com.brilabex.garvivo.common.model.MemberRole;

import mapping.MapLocation;
import mapping.MapPresenter;
import mapping.PlayServicesChecker;

import core.AppLog;
import core.AppSession;
import core.BuildConfig;
import core.DeviceChecks;
import core.EventBus;
import core.EventType;
import core.ExitHandler;
import core.SyncTask;
import core.TutorSettings;
import core.UpdateCheckListener;

import io.reactivex.schedulers.Schedulers;

import java.util.HashSet;
import java.util.Locale;

import analytics.Analytics;
import api.ApiRequest;
import api.Sessions;
import callbacks.ActionAdapter;
import cleanup.DisposeHelper;
import contacts.ContactsLoader;
import defaults.Defaults;
import disposal.DisposableBag;
import disposal.Subscription;
import functions.Callbacks;
import handlers.DialogClickListener;
import handlers.ErrorHandlers;
import location.LocationTracker;
import location.LogConfig;
import location.PhoneTracking;
import logging.Logger;
import mapcontrol.MapController;
import mapcontrol.MapRefreshTask;
import observers.LocationObserver;
import permissions.LocationPermissions;
import phonetracking.LanmeRenController;
import billing2.BillingManager;
import push.PushRegistration;
import stats.Diagnostics;
import stats.InviteSource;
import stats.PremiumFeature;
import storage.Storage;
import streams.Stream;
import text.Strings;
import threading.MainThread;
import tutor.PseudoTutorController;
import updates.Updates;

/**
 * Serves as the SyncTask listener for each sync it starts, receiving onFirstLoad and
 * onRequestError. It is also the EventBus listener for the event types registered in onCreate.
 */
public class MapActivity extends BaseActivity implements SyncTask.Listener, EventBus.Listener {
    /**
     * Used both as a zero default for missing intent extras and as index 0 into menus, permission
     * results and the subscription array.
     */
    public static final int NO_VALUE = 0;
    /**
     * Holds an intent that onNewIntent parked because it named a different group. onFirstLoad
     * replays it and then clears it.
     */
    public Intent pendingIntent;
    public MapViewImpl mapView;
    public MapPresenter mapPresenter;
    public DrawerHelper drawerHelper;
    public OverlayHelper overlayHelper;
    public MemberDetailPanel memberDetailPanel;
    public ZoneMenu zoneMenu;
    public DashboardHelper dashboardHelper;
    public RotaryHelper rotaryHelper;
    public FlightModeHelper flightModeHelper;
    public NotificationTextView noGpsView;
    public LanmeRenController lanmeRenController;
    public PseudoTutorController pseudoTutorController;
    /**
     * Kept so that onStop can cancel the delayed prompt before it fires.
     */
    public LocationPrompt pendingRefreshTask;
    /**
     * Bound to the main looper, so a LocationPrompt posted here runs on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Collects the check-in and onCreate subscriptions, which are all disposed together in
     * onDestroy.
     */
    public final DisposableBag disposables = new DisposableBag();
    // Re-syncs the family every minute while the screen is resumed.
    public final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // When paused, it returns without posting itself again, so the cycle stops until
            // onResume posts it anew.
            if (MapActivity.this.paused) {
                return;
            }
            MapActivity.this.lastSyncTime = System.currentTimeMillis();
            new SyncTask(MapActivity.this).start(MapActivity.this);
            if (MapActivity.this.mapView != null) {
                // Posting on the map view ties the timer to the view, so onPause can cancel it
                // with removeCallbacks on the same view.
                MapActivity.this.mapView.postDelayed(this, 60000L);
            }
        }
    };
    /**
     * onResume reads this value to work out how much of the one-minute interval is left. For
     * example, if the last sync was 20 s ago, the next one is posted 40000 ms later.
     */
    public long lastSyncTime = System.currentTimeMillis();
    /**
     * Cleared by the first onFirstLoad so that the no-location dialog and the first
     * updateLanmeRenView run only once. Until then, onResume starts a sync instead.
     */
    public boolean firstLoad = true;
    public boolean locationAllowed = true;
    /**
     * Starts true, so refreshRunnable does nothing until onResume has run.
     */
    public boolean paused = true;
    public long lastCheckTime = 0;
    /**
     * Invalidates the options menu so onPrepareOptionsMenu can redraw the message icon, then shows
     * the "alert" text from the broadcast.
     */
    public final BroadcastReceiver pushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            MapActivity.this.supportInvalidateOptionsMenu();
            MapActivity.this.showInfo(intent.getStringExtra("alert"));
        }
    };
    public final BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Falls back to the time of receipt in whole seconds, the same unit
            // sendRequestedLocation uses for its own timestamp.
            long time = System.currentTimeMillis() / 1000;
            try {
                // The extra is read inside a try; on any failure the receipt time in seconds is
                // kept as the fallback.
                time = intent.getLongExtra("time", time);
            } catch (Exception e) {
                AppLog.error(e.getMessage(), e);
            }
            MapActivity.this.sendLocationFromIntent(intent, time);
        }
    };
    /**
     * If the broadcast reports no connectivity, the offline string goes to the banner. Otherwise
     * the banner is touched only when the app reports a network and the banner is visible.
     */
    public final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            NotificationTextView notification = (NotificationTextView) MapActivity.this.findViewById(R.id.textView_offline);
            if (intent.getBooleanExtra("noConnectivity", false)) {
                notification.f(R.string.map_offline, 0L);
            } else if (((App) MapActivity.this.getApplicationContext()).isNetworkAvailable() && notification.getVisibility() == 0) {
                notification.c();
            }
        }
    };

    public MapActivity() {
        new HashSet<>();
    }

    /**
     * Runs in two passes. With requireConfirm, it only shows a yes/no dialog whose yes button goes
     * to ConfirmClickListener. Without it, the check-in or alert is sent for the current position.
     */
    public final void confirmCheckIn(boolean isAlert, boolean requireConfirm) {
        if (requireConfirm) {
            new AlertDialog.Builder(this).setTitle(isAlert ? R.string.map_menu_alert : R.string.map_menu_checkin).setMessage(isAlert ? R.string.map_menu_alertConfirm : R.string.map_menu_checkinConfirm).setPositiveButton(R.string.general_yes, new ConfirmClickListener(this, isAlert)).setNegativeButton(R.string.general_no, null).show();
            return;
        }
        // The last known location is read once and passed both to the address lookup and to
        // CheckInResult, so both work on the same fix.
        showProgress(true);
        LocationTracker locationTracker = LocationTracker.instance;
        Location lastLocation = LocationTracker.lastLocation;
        // The address is resolved on the io scheduler and delivered on the main thread. Errors go
        // to ErrorHandlers.onCheckInError. Adding the subscription to the bag lets onDestroy
        // cancel a lookup that is still running.
        this.disposables.add(locationTracker.resolveAddress(lastLocation).observeOn(MainThread.scheduler()).subscribeOn(Schedulers.io()).subscribe(new CheckInResult(this, isAlert, lastLocation), ErrorHandlers.onCheckInError));
    }

    /**
     * Tears down the signed-in state in a fixed order. The logout request is built with
     * settings().userHash() before clearSession runs. The location service is then stopped, the
     * session and push registration are reset, and the welcome screen replaces this one.
     */
    public final void logout() {
        Storage.clear(this);
        new ApiRequest(this, false).send(null, new UserLogoutRequest(settings().userHash()));
        settings().clearSession();
        stopService(new Intent(this, GmsLocationService.class));
        Sessions.reset();
        ((App) getApplicationContext()).updateSession.setLoggedIn(false);
        finish();
        startActivity(new Intent(this, WelcomeActivity.class).addFlags(335544320));
        PushRegistration.current = null;
        Updates.INSTANCE.onLogout(this);
    }

    /**
     * Does nothing unless the app-wide lanmeRen feature is on. Otherwise it matches the lanmeRen
     * view's visibility to PhoneTracking.isEnabled() and refreshes the dashboard whenever the view
     * is shown or hidden.
     */
    public final void updateLanmeRenView() {
        if (!App.current.lanmeRenEnabled) {
            return;
        }
        // Only a change from not visible to visible takes this branch. If the view is already
        // visible, the code falls through and only updates the tutor views.
        if (PhoneTracking.isEnabled()) {
            LanmeRenView lanmeRenView = this.lanmeRenController.lanmeRenView;
            if (lanmeRenView.getVisibility() != 0) {
                this.lanmeRenController.setLanmeRenVisible(true);
                DashboardHelper dashboardHelper = this.dashboardHelper;
                if (dashboardHelper != null) {
                    dashboardHelper.refresh();
                }
                this.pseudoTutorController.updateVisibility();
                return;
            }
        }
        // Hiding is done each time tracking is off, even if the view is already hidden.
        if (!PhoneTracking.isEnabled()) {
            this.lanmeRenController.setLanmeRenVisible(false);
            DashboardHelper dashboardHelper2 = this.dashboardHelper;
            if (dashboardHelper2 != null) {
                dashboardHelper2.refresh();
            }
        }
        this.pseudoTutorController.updateVisibility();
    }

    /**
     * Posts a LocationPrompt after delay ms, but only when the always-on location permission is
     * held, the "proble_firmwares_settings_changed" preference is still false, and DeviceChecks
     * reports problematic firmware. onCreate passes 5000, and a map pin tap right after
     * registration passes 1.
     */
    public final void scheduleLocationPrompt(long delay) {
        if (!LocationPermissions.hasAlwaysPermission(this) || settings().prefs.getBoolean("proble_firmwares_settings_changed", false)) {
            return;
        }
        if (DeviceChecks.hasProblematicFirmware(this)) {
            LocationPrompt locationPrompt = new LocationPrompt(this, NO_VALUE);
            this.pendingRefreshTask = locationPrompt;
            this.mainHandler.postDelayed(locationPrompt, delay);
        }
    }

    /**
     * With the camera permission, it either hides the AR button when ArActivity is not supported
     * or opens ArActivity. Without it, the permission is requested under code 19504, and
     * onRequestPermissionsResult calls this method again once the permission is granted.
     */
    public final void openAugmentedReality() {
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == 0) {
            if (!ArActivity.isSupported()) {
                findViewById(R.id.button_augmented).setVisibility(8);
                return;
            } else {
                startActivity(new Intent(this, ArActivity.class));
                return;
            }
        }
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"}, 19504);
    }

    /**
     * Either the always-on or the foreground location permission is enough to start the tracker.
     * onStart calls this every time, and onStop pauses the tracker again.
     */
    public final void checkLocationPermissions() {
        boolean isEnabled = LocationPermissions.hasAlwaysPermission(this) || LocationPermissions.hasForegroundPermission(this);
        if (isEnabled) {
            LocationTracker.instance.start();
        }
    }

    /**
     * Drops the update when the member is not in the current data or the position is exactly 0,0,
     * which the intent readers use as their default.
     */
    public final void sendRequestedLocation(long memberID, long timestamp, double lat, double lon, int acc) {
        Member member = findMember(memberID);
        if (member == null || (lat == 0.0d && lon == 0.0d)) {
            return;
        }
        AppLog.info(member.getName() + " sent requested location");
        // Only the coordinates, accuracy and time are new. Battery, offline flag, address and
        // status are copied from the stored member, and the received time is the current time in
        // seconds.
        getMapController().sendLocation(memberID, lat, lon, acc, timestamp, System.currentTimeMillis() / 1000, member.getBatteryLevel(), member.isOffline(), member.getAddress(), member.getStatus());
    }

    /**
     * Reads the "userid", "lat", "lng" and "acc" extras, each defaulting to zero. A missing user
     * or position is then dropped by sendRequestedLocation.
     */
    public final void sendLocationFromIntent(Intent intent, long timestamp) {
        sendRequestedLocation(intent.getLongExtra("userid", 0L), timestamp, intent.getDoubleExtra("lat", 0.0d), intent.getDoubleExtra("lng", 0.0d), intent.getIntExtra("acc", NO_VALUE));
    }

    /**
     * Reacts only to INVALID_USER_HASH, and only while the screen is in the foreground. It shows
     * the server message as a long toast and logs out. Any other error is ignored here.
     */
    @Override
    public final void onRequestError(ResponseBase.ResponseError responseError, String message) {
        if (!this.inForeground || responseError != ResponseBase.ResponseError.INVALID_USER_HASH) {
            return;
        }
        Toast.makeText(this, message, 1).show();
        logout();
    }

    /**
     * Called when a sync this screen started has loaded. The first call may warn about a missing
     * own location. Every call replays a parked intent and refreshes the lanmeRen controller when
     * phone tracking is on.
     */
    @Override
    public final void onFirstLoad() {
        Member member = findMember(settings().getUserId());
        if (this.firstLoad) {
            this.firstLoad = false;
            // Warns when this user's own member is missing or has no position, i.e. 0,0. The
            // warning is shown only in the foreground and only when phone tracking is off.
            if ((member == null || (member.getLat(false) == 0.0d && member.getLng(false) == 0.0d)) && this.inForeground && !PhoneTracking.isEnabled()) {
                new AlertDialog.Builder(this).setTitle(R.string.app_name).setMessage(R.string.map_nolocation).setPositiveButton(android.R.string.ok, null).show();
            }
            updateLanmeRenView();
        }
        // Replaying here means an intent for another group is handled only after the group data
        // has loaded.
        Intent intent = this.pendingIntent;
        if (intent != null) {
            onNewIntent(intent);
            this.pendingIntent = null;
        }
        if (PhoneTracking.isEnabled()) {
            this.lanmeRenController.refresh();
        }
    }

    /**
     * Dispatches by event type. The RTT events close an open member panel first so their dialog is
     * not hidden behind it. Member and group changes only refresh the selected state of the flight
     * button.
     */
    @Override
    public final void onEvent(EventBus.Event event) {
        EventType eventType = event.type;
        EventType eventType2 = EventType.CurrentGroupChanged;
        // A group change stops real-time tracking and starts a fresh sync. The history button is
        // hidden for a CHILD role and shown for any other role. Visibility is changed only when it
        // is currently the opposite value.
        if (eventType == eventType2) {
            RealTimeTracking.Companion.stop();
            Group group = getCurrentGroup();
            if (group == null) {
                return;
            }
            View button = findViewById(R.id.button_historyMap);
            if (group.Role == MemberRole.CHILD && button.getVisibility() == 0) {
                button.setVisibility(8);
            } else if (group.Role != MemberRole.CHILD && button.getVisibility() == 8) {
                button.setVisibility(0);
            }
            new SyncTask(this).start(this);
            return;
        }
        EventType eventType3 = EventType.MemberRttNotResponding;
        // The member's name replaces the "%1$@" placeholder in the string. The yes button's
        // listener is built with the member.
        if (eventType == eventType3) {
            MemberDetailPanel panel = this.memberDetailPanel;
            if (panel != null && panel.isOpen()) {
                this.memberDetailPanel.close();
            }
            Member member = findMember(event.getMemberId());
            if (member == null) {
                return;
            }
            new AlertDialog.Builder(this).setTitle(R.string.map_member_rtt).setMessage(getString(R.string.map_member_rtt_notResponding).replace("%1$@", member.getName())).setPositiveButton(R.string.general_yes, new com.facebook.login.d_2(member, 4)).setNegativeButton(R.string.general_no, null).show();
            return;
        }
        EventType eventType4 = EventType.MemberRttOffline;
        if (eventType == eventType4) {
            MemberDetailPanel panel2 = this.memberDetailPanel;
            if (panel2 != null && panel2.isOpen()) {
                this.memberDetailPanel.close();
            }
            Member member2 = findMember(event.getMemberId());
            if (member2 == null) {
                return;
            }
            new AlertDialog.Builder(this).setTitle(R.string.map_member_rtt).setMessage(getString(R.string.map_member_rtt_offline).replace("%1$@", member2.getName())).setPositiveButton(android.R.string.ok, null).show();
            return;
        }
        EventType eventType5 = EventType.MemberSelected;
        // MapPinClicked acts only when this screen was opened with EXTRA_JUSTREGISTERED. It then
        // shows the location prompt almost at once (1 ms), because onCreate skipped the 5000 ms
        // prompt in that case.
        if (eventType != eventType5 && eventType != EventType.MemberDetailsChanged && eventType != EventType.GroupMembersChanged) {
            EventType eventType6 = EventType.MapPinClicked;
            if (eventType != eventType6 || !getIntent().getBooleanExtra("com.brilabex.garvivo.android.EXTRA_JUSTREGISTERED", false)) {
                return;
            }
            scheduleLocationPrompt(1L);
            return;
        }
        if (getCurrentGroup() == null) {
            return;
        }
        Member member3 = getCurrentGroup().getSelectedMember();
        // The flight button is selected only when a member is selected and that member has at
        // least one flight. A null flight list counts as none.
        findViewById(R.id.button_flight).setSelected(member3 != null && member3.getFlights() != null && member3.getFlights().size() > 0);
    }

    /**
     * Routes results by request code. 19500 refreshes the permission-dependent panels. 19501 and
     * 19502 with OK press the member panel's positive and negative option. 24355 with OK logs out.
     * 19501 also drives the zone menu. With OK, the codes 19508 to 19510 feed the lanmeRen
     * controller and then close the member panel.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean zoneResult;
        boolean allowedNow;
        boolean geofenceResult;
        EventType eventType = EventType.GroupMembersChanged;
        super.onActivityResult(requestCode, resultCode, data);
        boolean memberResult = false;
        // Only the always-on permission clears the stored denied flag. The dashboard and member
        // panel are told in every case so they can redraw.
        if (requestCode == 19500) {
            if (LocationPermissions.hasAlwaysPermission(this)) {
                settings().setLocationPermissionDenied(false);
            }
            DashboardHelper dashboardHelper = this.dashboardHelper;
            if (dashboardHelper != null) {
                dashboardHelper.onPermissionsChanged();
            }
            MemberDetailPanel memberDetailPanel = this.memberDetailPanel;
            if (memberDetailPanel != null) {
                memberDetailPanel.onPermissionsChanged();
            }
        } else {
            MemberDetailPanel memberDetailPanel2 = this.memberDetailPanel;
            // allowedNow records that the member panel already handled a 19501 or 19502 OK result.
            // In that case the logout and history handling below is skipped.
            if (requestCode != 19501 || resultCode != -1) {
                if (requestCode != 19502 || resultCode != -1) {
                    allowedNow = false;
                } else {
                    memberDetailPanel2.onClick(memberDetailPanel2.negativeOption);
                    allowedNow = true;
                }
            } else {
                memberDetailPanel2.onClick(memberDetailPanel2.positiveOption);
                allowedNow = true;
            }
            boolean historyOpened = false;
            if (!allowedNow) {
                OverlayHelper overlayHelper = this.overlayHelper;
                // OK on 24355 logs out through the overlay helper's activity. For any other result
                // the code only marks the request as handled.
                if (requestCode == 24355) {
                    if (resultCode == -1) {
                        ((MapActivity) overlayHelper.activity).logout();
                    }
                    geofenceResult = true;
                } else {
                    geofenceResult = false;
                }
                if (!geofenceResult && requestCode == 19501 && resultCode == -1) {
                    EventBus.get().post(eventType, getCurrentGroup().ID);
                    onButtonHistory(null);
                    historyOpened = true;
                }
            }
            if (!historyOpened) {
                if (requestCode != 19511 || resultCode != -1) {
                    zoneResult = false;
                } else {
                    zoneResult = true;
                }
                // For 19501: OK tells the zone menu that premium was granted, a cancel (0) closes
                // the zone menu, and any other result code posts GroupMembersChanged for the
                // current group.
                if (!zoneResult && requestCode == 19501 && resultCode == -1) {
                    this.zoneMenu.onPremiumGranted();
                } else if (requestCode != 19501 || resultCode != 0) {
                    if (requestCode == 19501) {
                        EventBus.get().post(eventType, getCurrentGroup().ID);
                    }
                } else {
                    this.zoneMenu.close();
                }
            }
        }
        // The lanmeRen codes are checked for every request code, including 19500, but only for an
        // OK result. Each one that matches closes an open member panel at the end.
        LanmeRenController lanmeRenController = this.lanmeRenController;
        if (resultCode == -1) {
            // The picked contact's name and phone are copied onto the controller before
            // startInvite, which is given InviteSource.CONTACTS.
            if (requestCode == 19508) {
                Bundle extras = data.getExtras();
                lanmeRenController.contactName = extras.getString("contact_name");
                Bundle extras1 = data.getExtras();
                lanmeRenController.contactPhone = extras1.getString("contact_phone");
                lanmeRenController.startInvite(InviteSource.CONTACTS);
                memberResult = true;
            } else if (requestCode == 19509) {
                // Phone login starts only for a user who is not authenticated, still has the
                // default user name, and has the lanmeRen feature on.
                if (!lanmeRenController.activity.settings().isAuthenticated() && Strings.same(lanmeRenController.activity.settings().getUser().Name, Defaults.userName()) && App.current.lanmeRenEnabled) {
                    Context context = lanmeRenController.activity;
                    context.startActivity(LoginByPhoneActivity.Companion.intentFor(context, LoginByPhoneActivity.LoginType.PHONE));
                }
                memberResult = true;
            } else if (requestCode == 19510) {
                // A null data intent gives a null country, which is passed to the view as is.
                Country country = data != null ? (Country) data.getParcelableExtra("country") : null;
                LanmeRenView lanmeRenView = lanmeRenController.lanmeRenView;
                lanmeRenView.setCountry(country);
                memberResult = true;
            }
        }
        if (memberResult && this.memberDetailPanel.isOpen()) {
            this.memberDetailPanel.close();
        }
    }

    /**
     * Back closes the top-most open panel, checked in this order: overlay, member detail, zone
     * menu, flight mode. Only when none is open does it call ExitHandler and leave the screen.
     */
    @Override
    public final void onBackPressed() {
        if (this.overlayHelper.isOpen()) {
            this.overlayHelper.close();
            return;
        }
        if (this.memberDetailPanel.isOpen()) {
            this.memberDetailPanel.close();
            return;
        }
        if (this.zoneMenu.isOpen()) {
            this.zoneMenu.close();
        } else if (this.flightModeHelper.isOpen()) {
            this.flightModeHelper.close();
        } else {
            ExitHandler.onExit();
            super.onBackPressed();
        }
    }

    /**
     * Needs a current group with a selected member. Otherwise the tap is ignored.
     */
    public void onButtonFlight(View view) {
        MemberGroup group = getCurrentGroup();
        if (group == null) {
            return;
        }
        Member member = group.getSelectedMember();
        if (member == null) {
            return;
        }
        FlightDetailActivity.start(this, member.getId());
    }

    /**
     * Non-premium users get PremiumActivity under 19501. onActivityResult handles its result,
     * including the zone menu follow-up.
     */
    public void onButtonHistory(View view) {
        if (BillingManager.isPremium()) {
            startActivity(new Intent(this, HistoryActivity.class));
        } else {
            PremiumFeature feature = PremiumFeature.LOCK;
            startActivityForResult(PremiumActivity.Companion.intentFor(this, feature), 19501);
        }
    }

    /**
     * Toggles between hybrid and normal. The stored value is 1 for normal and 0 for hybrid, and
     * onCreate uses the same mapping to choose the button icon.
     */
    public void onButtonMapType(View view) {
        MapPresenter mapPresenter = this.mapPresenter;
        if (mapPresenter == null) {
            return;
        }
        if (mapPresenter.getMapType() == MapView.MapType.HYBRID) {
            settings().setMapType(1);
            this.mapPresenter.setMapType(MapView.MapType.NORMAL);
            view.setBackgroundResource(R.drawable.btn_maptype_standard);
            return;
        }
        settings().setMapType(0);
        this.mapPresenter.setMapType(MapView.MapType.HYBRID);
        view.setBackgroundResource(R.drawable.btn_maptype_hybrid);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.drawerHelper.toggle.onConfigurationChanged(newConfig);
    }

    /**
     * Builds the whole screen: map view, helpers, controllers and subscriptions. It may leave
     * early for the permission setup screen. The helpers must exist before any event or result
     * arrives, because the handlers use most of them without null checks.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        // Starts the location service before the layout is inflated, whenever the settings ask for
        // location fetching.
        if (settings().shouldFetchLocation()) {
            GmsLocationService.startLocationService(this, "MapActivity.onCreate", null);
        }
        getWindow().setFormat(1);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        setContentView(R.layout.activity_map);
        this.mapView = (MapViewImpl) findViewById(R.id.mapView);
        // A saved bundle supplies the map's own state under "map_view_bundle_key". A fresh start
        // passes null.
        this.mapView.create(bundle != null ? bundle.getBundle("map_view_bundle_key") : null);
        PlayServicesChecker playServicesChecker = new PlayServicesChecker();
        // Any non-zero availability result shows a dialog that cannot be cancelled and finishes
        // the activity. The rest of onCreate still runs.
        if (playServicesChecker.checkAvailability(getApplicationContext()) != 0) {
            new AlertDialog.Builder(this).setTitle(R.string.app_name).setMessage(R.string.general_mapNotAvailable).setPositiveButton(android.R.string.ok, new com.facebook.login.d_2(this, 5)).setCancelable(false).show();
            finish();
        }
        LogConfig.INSTANCE.setLevel(6);
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        this.drawerHelper = new DrawerHelper(this, drawerLayout, true);
        this.overlayHelper = new OverlayHelper(this, drawerLayout);
        this.memberDetailPanel = new MemberDetailPanel(findViewById(R.id.layout_memberDetail));
        this.zoneMenu = new ZoneMenu(findViewById(R.id.layout_zoneMenu), new ZoneMenuListener());
        this.rotaryHelper = new RotaryHelper((RotaryLayout) findViewById(R.id.rotary), (Button) findViewById(R.id.button_rotary), -1L);
        this.flightModeHelper = new FlightModeHelper(findViewById(R.id.layout_flight_mode));
        this.noGpsView = (NotificationTextView) findViewById(R.id.textView_noGps);
        findViewById(R.id.button_flight).setVisibility(0);
        // The tutor controller is created first because LanmeRenController takes it in its
        // constructor.
        PseudoTutorController pseudoTutorController = new PseudoTutorController(new TutorSettings(this), (PseudoTutorView) findViewById(R.id.add_your_photo_tutor_view), (PseudoTutorView) findViewById(R.id.enter_name_tutor_view));
        this.pseudoTutorController = pseudoTutorController;
        pseudoTutorController.init();
        // The controller's view is found under the controller's root view, and the controller is
        // set as that view's click listener.
        LanmeRenController lanmeRenController = new LanmeRenController(this, findViewById(R.id.content), this.pseudoTutorController);
        this.lanmeRenController = lanmeRenController;
        View findViewById = lanmeRenController.root.findViewById(R.id.lanmeRenView);
        LanmeRenView lanmeRenView = (LanmeRenView) findViewById;
        lanmeRenController.lanmeRenView = lanmeRenView;
        lanmeRenView.setLanmeRenClickListener(lanmeRenController);
        // Contacts are loaded on the io scheduler and delivered on the main thread to an
        // ActionAdapter that wraps the controller.
        Stream stream = Stream.from(ContactsLoader.load(lanmeRenController.activity, true)).subscribeOn(Schedulers.io()).observeOn(MainThread.scheduler());
        ActionAdapter actionAdapter = new ActionAdapter(lanmeRenController, 5);
        Callbacks.ErrorHandler errorHandler = Callbacks.errorHandler;
        stream.subscribe(actionAdapter, errorHandler);
        Button button = (Button) findViewById(R.id.button_mapType);
        button.setBackgroundResource(settings().getMapType() == 0 ? R.drawable.btn_maptype_hybrid : R.drawable.btn_maptype_standard);
        // The history button starts hidden when there is no current group or the role is CHILD.
        // CurrentGroupChanged keeps it up to date afterwards.
        if (getCurrentGroup() == null || getCurrentGroup().Role == MemberRole.CHILD) {
            findViewById(R.id.button_historyMap).setVisibility(8);
        }
        if (PhoneTracking.isEnabled()) {
            this.lanmeRenController.refresh();
        }
        // This list must match the types onEvent handles. onDestroy unregisters the activity
        // again.
        EventBus.get().register(this, EventType.CurrentGroupChanged, EventType.MemberRttNotResponding, EventType.MemberRttOffline, EventType.MemberSelected, EventType.MemberDetailsChanged, EventType.GroupMembersChanged, EventType.MapPinClicked);
        new ApiRequest(getApplicationContext(), false).send(null, new FamilyRequestLocRequest(settings().userHash(), getUserId()));
        // The map is ready only after MapReadyCallback runs. Until then mapPresenter can be null,
        // which is why several methods check it.
        this.mapView.getMapAsync(new MapReadyCallback(this, bundle));
        if (BuildConfig.DEBUG) {
            showInfo("DEVELOPMENT VERSION ONLY!!!");
        }
        // Asks the server about new terms. TermsCallback receives the answer.
        new ApiRequest(this, false).send(new TermsCallback(this), new CheckNewTermsRequest(settings().userHash()));
        boolean justRegistered = getIntent().getBooleanExtra("com.brilabex.garvivo.android.EXTRA_JUSTREGISTERED", false);
        // True when the user did not skip enabling location and location is off, the always-on
        // permission is missing, or the permissions need an update.
        boolean placesFixed = !getIntent().getBooleanExtra("com.brilabex.garvivo.android.EXTRA_ENABLE_LOCATION_SKIPPED", false) && (!LocationPermissions.isLocationEnabled(this) || !LocationPermissions.hasAlwaysPermission(this) || LocationPermissions.needsPermissionUpdate(this));
        // In that case, a new registration or pending permission setup sends the user to
        // LocationPermissionsActivity, carrying this intent's extras, and finishes this screen.
        if (placesFixed && (justRegistered || DeviceChecks.isPermissionSetupPending())) {
            Bundle bundle2 = getIntent().getExtras();
            if (bundle2 == null) {
                bundle2 = new Bundle();
            }
            Intent intent = new Intent(this, LocationPermissionsActivity.class);
            intent.addFlags(335544320);
            intent.putExtras(bundle2);
            startActivity(intent);
            finish();
        }
        // A new registration waits for a map pin tap instead, which onEvent turns into a 1 ms
        // prompt.
        if (!getIntent().getBooleanExtra("com.brilabex.garvivo.android.EXTRA_JUSTREGISTERED", false)) {
            scheduleLocationPrompt(5000L);
        }
        // Sets up the rotary's location state from locationAllowed, which is true at start.
        this.rotaryHelper.updateLocationState(this.locationAllowed);
        DisposableBag disposableBag = this.disposables;
        // Five subscriptions go into one array so the bag disposes them together. The tutor,
        // location-update, location-change and lanmeRen streams are handled by SubscriptionHandler
        // with indexes 0 to 3, and the premium stream by ErrorHandlers.
        Subscription[] subscriptions = new Subscription[5];
        subscriptions[NO_VALUE] = this.pseudoTutorController.observe().subscribe(new SubscriptionHandler(this, 0), errorHandler);
        LocationTracker locationTracker = LocationTracker.instance;
        subscriptions[1] = LocationTracker.locationUpdates.asObservable().observeOn(MainThread.scheduler()).subscribe(new SubscriptionHandler(this, 1));
        subscriptions[2] = locationTracker.locationChanges().observeOn(MainThread.scheduler()).subscribe(new SubscriptionHandler(this, 2));
        subscriptions[3] = BillingManager.INSTANCE.observePremium().observeOn(MainThread.scheduler()).subscribeOn(Schedulers.io()).subscribe(ErrorHandlers.onPremiumChanged, ErrorHandlers.onPremiumError);
        subscriptions[4] = this.lanmeRenController.changes.asObservable().observeOn(MainThread.scheduler()).subscribe(new SubscriptionHandler(this, 3));
        disposableBag.addAll(subscriptions);
        // Refreshes the tracker only after its streams have subscribers.
        locationTracker.refresh();
        Analytics.onMapCreated(this);
        Diagnostics.init(settings());
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.map, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Disposes the activity's and the tutor's subscriptions and unregisters this screen and each
     * helper from EventBus. It then destroys the map, stops real-time tracking and drops the
     * tracker's subscription and queued handler work.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.disposables.dispose();
        this.pseudoTutorController.disposables.dispose();
        EventBus.get().unregister(this);
        EventBus.get().unregister(this.drawerHelper);
        EventBus.get().unregister(this.overlayHelper);
        EventBus.get().unregister(this.dashboardHelper);
        EventBus.get().unregister(this.rotaryHelper);
        EventBus.get().unregister(this.memberDetailPanel);
        EventBus.get().unregister(this.flightModeHelper);
        // An exception from destroying the map is swallowed so the rest of the teardown still
        // runs.
        try {
            this.mapView.destroy();
        } catch (Exception ignored) {
        }
        RealTimeTracking.Companion.stop();
        // The tracker's subscription is disposed and then set to null, and queued callbacks on its
        // handler are removed.
        LocationTracker locationTracker = LocationTracker.instance;
        LocationObserver subscription = LocationTracker.subscription;
        if (subscription != null) {
            DisposeHelper.dispose(subscription);
        }
        LocationTracker.subscription = null;
        locationTracker.handler().removeCallbacksAndMessages(null);
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        this.mapView.lowMemory();
    }

    /**
     * Processes the extras in order: map centring, info text, forced sync, group or member
     * selection, then push handling. A group id that is shown returns before the push branch. A
     * group id that differs from the current one is parked until the new group has loaded.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        EventType eventType = EventType.MemberSelected;
        super.onNewIntent(intent);
        double lat = intent.getDoubleExtra("com.brilabex.garvivo.android.EXTRA_CENTERLAT", 0.0d);
        double lng = intent.getDoubleExtra("com.brilabex.garvivo.android.EXTRA_CENTERLNG", 0.0d);
        // A centre of exactly 0,0 counts as absent. Centring also needs the map to be ready.
        if (this.mapPresenter != null && (lat != 0.0d || lng != 0.0d)) {
            Location loc = new Location("");
            loc.setLatitude(lat);
            loc.setLongitude(lng);
            MapLocation mapLocation = new MapLocation(loc, null);
            this.mapPresenter.moveTo(mapLocation);
        }
        if (intent.hasExtra("com.brilabex.garvivo.android.EXTRA_SHOWINFO")) {
            showInfo(intent.getStringExtra("com.brilabex.garvivo.android.EXTRA_SHOWINFO"));
        }
        if (intent.getBooleanExtra("com.brilabex.garvivo.android.EXTRA_FORCESYNC", false)) {
            new SyncTask(this).start(this);
        }
        long showGroup = intent.getLongExtra("com.brilabex.garvivo.android.EXTRA_SHOWGROUP", 0L);
        long showMember = intent.getLongExtra("com.brilabex.garvivo.android.EXTRA_SHOWMEMBER", 0L);
        boolean raiseAddMember = intent.getBooleanExtra("com.brilabex.garvivo.android.EXTRA_ADDMEMBER", false);
        // The parked intent is replayed by onFirstLoad after the switch, which then reaches the
        // member and add-member steps with the group current.
        if (showGroup > 0) {
            if (showGroup != getMapController().getGroupId()) {
                this.pendingIntent = intent;
                getMapController().selectGroup(showGroup, settings().getUser());
                return;
            }
            // The member is selected by posting MemberSelected. The add-member extra opens the
            // rotary only when phone tracking is off.
            if (showMember > 0) {
                EventBus.get().post(eventType, showMember);
            }
            if (raiseAddMember && !PhoneTracking.isEnabled()) {
                this.rotaryHelper.open();
                return;
            }
            return;
        }
        // Push intents are routed by "type". Types 3, 7, 8, 25, 900 and 999 each open their own
        // screen or dialog and return. Types 1, 2, 4, 9, 10 and 26 to 31 fall through to the
        // shared location handling below. Any other type is only logged.
        if (intent.getBooleanExtra("com.brilabex.garvivo.android.EXTRA_IS_PUSH", false)) {
            int type = intent.getIntExtra("type", NO_VALUE);
            long userID = intent.getLongExtra("userid", 0);
            // The push timestamp arrives in milliseconds. Dividing by 1000 gives seconds, the unit
            // that sendRequestedLocation expects.
            int timestamp = (int) (intent.getLongExtra("com.brilabex.garvivo.android.EXTRA_PUSH_TIMESTAMP", 0) / 1000);
            AppLog.info("Received push " + type);
            if (type != 1 && type != 2) {
                if (type == 3) {
                    getMapController().selectGroup(intent.getLongExtra("gid", 0L), settings().getUser());
                    startActivity(new Intent(this, MessagesActivity.class).addFlags(1082130432));
                    finish();
                    return;
                }
                if (type != 4) {
                    if (type == 900) {
                        startActivity(FlightSearchActivity.newIntent(this, settings().getUserId()));
                        return;
                    }
                    if (type == 999) {
                        // A missing or empty link shows a plain alert. Otherwise the OK button goes to
                        // DialogClickListener with the intent.
                        if (intent.getStringExtra("link") == null || intent.getStringExtra("link").equals("")) {
                            new AlertDialog.Builder(this).setTitle(R.string.app_name).setMessage(intent.getStringExtra("alert")).setPositiveButton(android.R.string.ok, null).show();
                            return;
                        }
                        new AlertDialog.Builder(this).setTitle(R.string.app_name).setMessage(intent.getStringExtra("alert")).setPositiveButton(android.R.string.ok, new DialogClickListener(this, intent, 2)).setNegativeButton(android.R.string.cancel, null).show();
                        return;
                    }
                    // Invitation pushes (7) set lastSyncTime to 0. The next onResume then computes
                    // a negative delay and runs the sync at once.
                    switch (type) {
                        case 7:
                            this.lastSyncTime = 0L;
                            startActivity(new Intent(this, InvitationActivity.class).putExtra("com.brilabex.garvivo.android.EXTRA_GROUPID", intent.getLongExtra("gid", 0L)).putExtra("com.brilabex.garvivo.android.EXTRA_FROM_NAME", intent.getStringExtra("invitedBy")));
                            return;
                        case 8:
                            // Removal (8) drops the group locally. The dialog cannot be cancelled
                            // and shows the "familyName" extra in place of "%1$@".
                            getMapController().removeGroup(intent.getLongExtra("gid", 0L));
                            new AlertDialog.Builder(this).setCancelable(false).setTitle(R.string.app_name).setMessage(getString(R.string.map_removedFromFamily).replace("%1$@", intent.getStringExtra("familyName"))).setPositiveButton(android.R.string.ok, null).show();
                            return;
                        case 9:
                        case 10:
                            break;
                        case 25:
                            startActivity(new Intent(this, HelpToReconnectActivity.class).putExtra("com.brilabex.garvivo.android.EXTRA_MEMBER_ID", settings().getUserId()));
                            return;
                        case 26:
                        case 27:
                        case 28:
                        case 29:
                        case 30:
                        case 31:
                            break;
                        default:
                            AppLog.warn(String.format(Locale.US, "MainActivity - Unhandled push: type=%d", Integer.valueOf(type)));
                            return;
                    }
                }
            }
            // Remaining push types select the group and show the reported location.
            getMapController().selectGroup(intent.getLongExtra("gid", 0L), settings().getUser());
            if (userID != 0) {
                EventBus.get().post(eventType, userID);
            }
            // The "time" extra wins over the push timestamp when both are present.
            sendLocationFromIntent(intent, intent.getLongExtra("time", timestamp));
            // Type 31 opens the flight details for the reported user. Type 9 shows nothing more.
            // Every other type that falls through shows its "alert" text.
            if (type == 31) {
                FlightDetailActivity.start(this, userID);
            } else if (type != 9) {
                new AlertDialog.Builder(this).setMessage(intent.getStringExtra("alert")).setPositiveButton(android.R.string.ok, null).show();
            }
        }
    }

    /**
     * The drawer toggle gets the first chance at the item. The menu check-in goes through the
     * confirmation dialog.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (this.drawerHelper.toggle.onOptionsItemSelected(item)) {
            return true;
        }
        int iItemId = item.getItemId();
        if (iItemId == R.id.action_checkin) {
            confirmCheckIn(false, true);
        } else if (iItemId == R.id.action_messages) {
            startActivity(new Intent(this, MessagesActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reverses onResume. It sets paused, stops the map and the refresh timer, unregisters the
     * three receivers, saves the camera and removes the map controller's refresh task.
     */
    @Override
    public final void onPause() {
        super.onPause();
        this.paused = true;
        this.mapView.pause();
        this.mapView.removeCallbacks(this.refreshRunnable);
        // Each unregister is in its own try, so one receiver that is not registered does not stop
        // the others from being unregistered.
        try {
            unregisterReceiver(this.pushReceiver);
        } catch (Exception e) {
        }
        try {
            unregisterReceiver(this.connectivityReceiver);
        } catch (Exception e2) {
        }
        try {
            unregisterReceiver(this.locationReceiver);
        } catch (Exception ignored) {
        }
        // Without a ready map there is no camera position to save.
        if (this.mapPresenter != null) {
            settings().saveMapPosition(this.mapPresenter.getCameraPosition().target.latitude, this.mapPresenter.getCameraPosition().target.longitude, this.mapPresenter.getCameraPosition().zoom);
        }
        // The task removed here is the one onResume created and stored on the controller.
        MapController controller = getMapController();
        controller.handler.removeCallbacks(controller.task);
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        this.drawerHelper.toggle.syncState();
    }

    /**
     * The first item's icon shows new messages when the current group's MessageCount is above 0.
     * The first two items are hidden while the member panel, overlay or flight mode is open.
     */
    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.getItem(NO_VALUE);
        item.setIcon((getCurrentGroup() == null || getCurrentGroup().MessageCount <= 0) ? R.drawable.ic_messages : R.drawable.ic_messages_new);
        boolean drawerLocked = (this.memberDetailPanel != null && this.memberDetailPanel.isOpen()) || (this.overlayHelper != null && this.overlayHelper.isOpen()) || (this.flightModeHelper != null && this.flightModeHelper.isOpen());
        menu.getItem(NO_VALUE).setVisible(!drawerLocked);
        menu.getItem(1).setVisible(!drawerLocked);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * 19500 handles location permission: a grant starts tracking and clears the denied flag, and a
     * denial without a rationale sets it. The permission now held is logged, and dependent panels
     * redraw. 19504 retries the AR launch after a grant, and a 19507 grant opens the QR invite
     * scanner.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 19500) {
            if (grantResults.length > 0 && grantResults[NO_VALUE] == 0) {
                checkLocationPermissions();
                this.locationAllowed = this.rotaryHelper.updateLocationState(this.locationAllowed);
                settings().setLocationPermissionDenied(false);
                Updates.INSTANCE.onLocationGranted();
            }
            // The denied flag is stored only when the first permission was refused and
            // LocationPermissions reports that no rationale should be shown.
            if (grantResults.length > 0 && grantResults[NO_VALUE] != 0 && !LocationPermissions.shouldShowRationale(this, permissions[NO_VALUE])) {
                settings().setLocationPermissionDenied(true);
            }
            if (LocationPermissions.hasAlwaysPermission(this)) {
                Diagnostics.logLocationPermission(2);
            } else if (LocationPermissions.hasForegroundPermission(this)) {
                Diagnostics.logLocationPermission(3);
            } else {
                Diagnostics.logEvent("Denied Location");
            }
            DashboardHelper dashboardHelper = this.dashboardHelper;
            if (dashboardHelper != null) {
                dashboardHelper.onPermissionsChanged();
            }
            MemberDetailPanel memberDetailPanel = this.memberDetailPanel;
            if (memberDetailPanel != null) {
                memberDetailPanel.onPermissionsChanged();
            }
        } else if (requestCode == 19504) {
            if (grantResults.length > 0 && grantResults[NO_VALUE] == 0) {
                openAugmentedReality();
            }
        } else {
            if (requestCode == 19507 && grantResults.length > 0 && grantResults[NO_VALUE] == 0) {
                LanmeRenController lanmeRenController = this.lanmeRenController;
                Context context = lanmeRenController.activity;
                context.startActivity(new Intent(context, ScanQrInviteActivity.class));
            }
            // Only request codes other than 19500 and 19504 are passed to the superclass.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Clears paused and posts the refresh for the rest of the minute since lastSyncTime. It
     * registers the receivers, starts a sync or refreshes the lanmeRen view, starts a new map
     * refresh task and checks for app updates.
     */
    @Override
    public final void onResume() {
        super.onResume();
        this.paused = false;
        this.mapView.resume();
        // Delay = lastSyncTime − now + 60000 ms. A last sync 70 s ago gives −10000, so the refresh
        // runs at once.
        this.mapView.postDelayed(this.refreshRunnable, (this.lastSyncTime - System.currentTimeMillis()) + 60000);
        IntentFilter pushFilter = new IntentFilter("com.brilabex.garvivo.android.action.PUSH3");
        pushFilter.addAction("com.brilabex.garvivo.android.action.PUSH2");
        // The push and location receivers only accept broadcasts from senders that hold the app's
        // PUSH permission. The connectivity receiver takes the system broadcast.
        registerReceiver(this.pushReceiver, pushFilter, "com.brilabex.garvivo.android.permission.PUSH", null);
        registerReceiver(this.connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        registerReceiver(this.locationReceiver, new IntentFilter("com.brilabex.garvivo.android.action.PUSH19"), "com.brilabex.garvivo.android.permission.PUSH", null);
        supportInvalidateOptionsMenu();
        // Before the first load a full sync runs, and its onFirstLoad updates the lanmeRen view.
        // After that, the view is updated directly.
        if (this.firstLoad) {
            new SyncTask(this).start(this);
        } else {
            updateLanmeRenView();
        }
        MapController controller = getMapController();
        // A new task is stored on the controller each time, so onPause removes the task this
        // resume posted.
        MapRefreshTask task = controller.task = new MapRefreshTask(controller);
        controller.handler.post(task);
        // The extra is removed after reading, so later resumes with the same intent ask
        // UpdateCheckListener for a check only once.
        boolean checkUpdate = getIntent().getBooleanExtra("CHECK_UPDATE", false);
        getIntent().removeExtra("CHECK_UPDATE");
        Logger.log(2, "MapActivity: checkForUpdates");
        AppUpdateManager manager = AppUpdateManagerFactory.create(this);
        AppSession appSession = App.current.updateSession;
        manager.getAppUpdateInfo().addOnSuccessListener(new UpdateCheckListener(appSession, checkUpdate, manager, this));
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        this.mapView.saveInstanceState(outState);
    }

    @Override
    public final void onStart() {
        super.onStart();
        checkLocationPermissions();
    }

    /**
     * Cancels the delayed location prompt if one is queued, stops map updates and pauses the
     * tracker that onStart started.
     */
    @Override
    public final void onStop() {
        super.onStop();
        LocationPrompt locationPrompt = this.pendingRefreshTask;
        if (locationPrompt != null) {
            this.mainHandler.removeCallbacks(locationPrompt);
        }
        getMapController().stopUpdates(true);
        LocationTracker.instance.pause();
    }

    /**
     * Closes the first open panel of member detail, zone menu and flight mode. It returns false in
     * every case.
     */
    @Override
    public final boolean onSupportNavigateUp() {
        if (this.memberDetailPanel.isOpen()) {
            this.memberDetailPanel.close();
            return false;
        }
        if (this.zoneMenu.isOpen()) {
            this.zoneMenu.close();
            return false;
        }
        if (this.flightModeHelper.isOpen()) {
            this.flightModeHelper.close();
            return false;
        }
        return false;
    }

    public void onButtonAugmented(View view) {
        openAugmentedReality();
    }

    /**
     * Passed to ZoneMenu in onCreate. It declares no members of its own.
     */
    public final class ZoneMenuListener implements ZoneMenu.Callback {
    }
}
