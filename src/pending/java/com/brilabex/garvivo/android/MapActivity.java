/*
 * Runs the main map screen: it hosts the map view, the side and bottom menus, the phone-tracking
 * panel and its tutor views, and it reacts to pushes, syncs, permission results and results from
 * other screens. Lifecycle callbacks drive shared state: onCreate builds the menus and
 * subscriptions, onResume registers receivers and schedules the periodic refresh and group
 * refresh, and onPause and onDestroy undo these in reverse. The first sync after launch is started
 * from onResume, and onSyncFinished finishes first-run work and replays any intent held in
 * pendingIntent. Deep links and notifications arrive through onNewIntent, which switches group,
 * selects a member or opens another screen depending on the extras and the push type.
 */
package com.brilabex.garvivo.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.fivehundredpx.android.blur.BlurringView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.review.testing.FakeReviewManager;
import com.google.android.play.core.tasks.Task;
import com.brilabex.garvivo.android.ar.ArActivity;
import com.brilabex.garvivo.android.permission.LocationPermissionsActivity;
import com.brilabex.garvivo.android.trackybyphone.dashboard.LanmeRenView;
import com.brilabex.garvivo.android.trackybyphone.dashboard.popup.PseudoTutorView;
import com.brilabex.garvivo.android.trackybyphone.data.Country;
import com.brilabex.garvivo.android.trackybyphone.login.LoginByPhoneActivity;
import com.brilabex.garvivo.android.ui.premium.PremiumActivity;
import com.brilabex.garvivo.android.utils.RealTimeTracking;
import com.brilabex.garvivo.android.views.NotificationTextView;
import com.brilabex.garvivo.android.views.RotaryLayout;
import com.brilabex.garvivo.common.api.CheckInRequest;
import com.brilabex.garvivo.common.api.CheckNewTermsRequest;
import com.brilabex.garvivo.common.api.FamilyRequestLocRequest;
import com.brilabex.garvivo.common.api.ResponseBase;
import com.brilabex.garvivo.common.api.UserLogoutRequest;
import com.brilabex.garvivo.common.model.Group;
import com.brilabex.garvivo.common.model.Member;
import com.brilabex.garvivo.common.model.MemberGroup;
import com.brilabex.garvivo.common.model.MemberRole;

import app.family.client.core.AlreadyRegisteredConsumer;
import app.family.client.core.BlurTask;
import app.family.client.core.CheckInResponseListener;
import app.family.client.core.DrawerMenu;
import app.family.client.core.FirmwareWarningTask;
import app.family.client.core.FlightModeMenu;
import app.family.client.core.MapReadyCallback;
import app.family.client.core.MapUnavailableListener;
import app.family.client.core.MemberDetailMenu;
import app.family.client.core.MemberLocationConsumer;
import app.family.client.core.MemberMenu;
import app.family.client.core.OwnerLocationConsumer;
import app.family.client.core.PremiumChangeConsumer;
import app.family.client.core.PremiumErrorConsumer;
import app.family.client.core.RotaryMenu;
import app.family.client.core.ShowHistoryClickListener;
import app.family.client.core.TermsResponseListener;
import app.family.client.core.LanmeRenUpdateConsumer;
import app.family.client.core.TrackingMenu;
import app.family.client.core.UpdateInfoListener;
import app.family.client.core.ZoneMenu;
import app.family.client.core.analytics.AnalyticsTracker;
import app.family.client.core.analytics.InviteSource;
import app.family.client.core.analytics.LocationPermissionType;
import app.family.client.core.analytics.PremiumSource;
import app.family.client.core.anchor.AnchorExperiment;
import app.family.client.core.billing.SubscriptionManager;
import app.family.client.core.features.FeatureInitializer;
import app.family.client.core.groups.GroupManager;
import app.family.client.core.groups.GroupRefreshTask;
import app.family.client.core.groups.GroupStore;
import app.family.client.core.location.LocationHandler;
import app.family.client.core.location.LocationHolder;
import app.family.client.core.location.LocationSelector;
import app.family.client.core.messaging.PushRegistration;
import app.family.client.core.permissions.location.LocationPermissions;
import app.family.client.core.permissions.location.LocationSettings;
import app.family.client.core.review.ReviewFlowListener;
import app.family.client.core.lanmeren.dashboard.CountriesConsumer;
import app.family.client.core.lanmeren.dashboard.CountriesLoadedHandler;
import app.family.client.core.lanmeren.dashboard.LanmeRenController;
import app.family.client.core.lanmeren.dashboard.tutor.PseudoTutorController;
import app.family.client.core.lanmeren.dashboard.tutor.PseudoTutorInteractor;
import app.family.client.core.lanmeren.dashboard.tutor.PseudoTutorViewModel;
import app.family.client.core.lanmeren.dashboard.tutor.ShowChangePhotoHandler;
import app.family.client.core.lanmeren.dashboard.tutor.ShowInputNameHandler;
import app.family.client.core.lanmeren.dashboard.tutor.TutorConsumer;
import app.family.client.core.lanmeren.data.PseudoDefaults;
import app.family.client.core.lanmeren.data.Screen;
import app.family.client.core.lanmeren.helpers.DralaRelCache;
import app.family.client.core.lanmeren.helpers.ScreenTracker;
import app.family.client.core.lanmeren.helpers.LanmeRenMode;
import app.family.client.core.utils.AddressTask;
import app.family.client.core.utils.AppInfo;
import app.family.client.core.utils.AppStorage;
import app.family.client.core.utils.CountryUtils;
import app.family.client.core.utils.EmuiChecker;
import app.family.client.core.utils.EventBus;
import app.family.client.core.utils.EventType;
import app.family.client.core.utils.FamilyRequestSender;
import app.family.client.core.utils.FamilySync;
import app.family.client.core.utils.Logger;
import app.family.client.core.utils.TrackingScheduler;
import app.family.client.core.utils.logging.EventLog;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import kotlin.text.StringsKt;

public class MapActivity extends BaseActivity implements FamilySync.Listener, EventBus.Listener {
    /**
     * Public constant with the value zero; nothing in this class reads it.
     */
    public static final int DEFAULT_FLAG = 0;

    public MapView mapView;
    public GoogleMap googleMap;
    public DrawerMenu drawerMenu;
    public MemberMenu memberMenu;
    public MemberDetailMenu memberDetailMenu;
    public ZoneMenu zoneMenu;
    public TrackingMenu trackingMenu;
    public RotaryMenu rotaryMenu;
    public FlightModeMenu flightModeMenu;
    public Dialog infoOverlayDialog;
    public NotificationTextView noGpsTextView;
    public LanmeRenController lanmeRenController;
    public PseudoTutorController photoViewModelHolder;
    public PseudoTutorView addPhotoTutorView;
    public PseudoTutorView enterNameTutorView;
    /**
     * Holds the activity-level Rx subscriptions made in onCreate; onDestroy clears them so the
     * consumers stop getting updates after the screen is gone.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Blur task posted by showInfoOverlay one second after the overlay dialog is built.
     */
    public Runnable overlayAnimator;
    /**
     * Firmware warning task posted by checkFirmwareProblems; kept here so onStop can remove it
     * from uiHandler before it fires.
     */
    public Runnable overlayRunnable;

    public LocationManager locationManager;
    /**
     * True until the first onSyncFinished; onResume uses it to start the first group sync instead
     * of refreshing the tracking panel.
     */
    public boolean firstResume = true;
    /**
     * Fed to rotaryMenu.updateLocationPrompt, whose return value replaces it after a location
     * permission grant.
     */
    public boolean locationPromptPending = true;
    /**
     * Set false in onResume and true in onPause; periodicRefreshTask checks it so a pending post
     * that runs while paused does nothing and does not reschedule itself.
     */
    public boolean paused = true;
    public long unusedTimestamp = 0;

    /**
     * An intent whose target group differed from the current one; onSyncFinished replays it
     * through onNewIntent and then clears it.
     */
    public Intent pendingIntent;

    /**
     * Bound to the main looper so posted tasks such as the blur and firmware warning run on the UI
     * thread.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs a family refresh and reposts itself on the map view sixty seconds later, so refreshes
     * keep going once a minute while the screen is resumed; onPause removes it.
     */
    public final Runnable periodicRefreshTask = new Runnable() { // refresh every minute
        @Override
        public void run() {
            if (paused)
                return;
            // The time is recorded before the refresh so onResume can work out how long is left
            // until the next one is due.
            lastRefreshTime = System.currentTimeMillis();
            new FamilySync(MapActivity.this).refresh(MapActivity.this);
            // The map view is the handler for this loop, so onPause must remove the task from the
            // same view.
            if (mapView != null)
                mapView.postDelayed(this, 60 * 1000L);
        }
    };
    /**
     * Wall-clock milliseconds of the last periodic refresh; onResume turns it into the delay
     * before the next one, and setting it to zero makes the next resume refresh at once.
     */
    public long lastRefreshTime = System.currentTimeMillis();

    /**
     * Handles the generic push broadcasts registered in onResume: it rebuilds the options menu,
     * which may change the message icon, and shows the push's alert text.
     */
    public final BroadcastReceiver pushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            supportInvalidateOptionsMenu();
            showInfo(intent.getStringExtra("alert"));
        }
    };

    /**
     * Handles location pushes; the "time" extra is read in seconds, and the current time in
     * seconds is the fallback when the extra is missing or unreadable.
     */
    public final BroadcastReceiver locationPushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long fallback = System.currentTimeMillis() / 1000L;
            long timestamp = fallback;
            try {
                timestamp = intent.getLongExtra("time", fallback);
            } catch (Exception e) {
                Log.e("Family", e.getMessage(), e);
            }
            MapActivity.this.handleLocationPush(intent, timestamp);
        }
    };

    /**
     * Shows the offline banner when the broadcast reports no connectivity, and hides it only when
     * the app reports being online and the banner is currently visible.
     */
    public final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            NotificationTextView offlineTextView = (NotificationTextView) findViewById(R.id.textView_offline);
            if (intent.getBooleanExtra("noConnectivity", false))
                offlineTextView.showMessage(R.string.map_offline, 0);
            else if (((App) getApplicationContext()).isOnline() && offlineTextView.getVisibility() == View.VISIBLE)
                offlineTextView.hide();
        }
    };

    /**
     * With showConfirm true this only asks the user; the Yes button calls back with showConfirm
     * false, which is the path that actually sends. The alarm flag picks both the dialog text and
     * the request type.
     */
    public void checkIn(final boolean alarm, boolean showConfirm) {
        if (showConfirm) {
            new AlertDialog.Builder(this)
                    .setTitle(alarm ? R.string.map_menu_alert : R.string.map_menu_checkin)
                    .setMessage(alarm ? R.string.map_menu_alertConfirm : R.string.map_menu_checkinConfirm)
                    .setPositiveButton(R.string.general_yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            checkIn(alarm, false);
                        }
                    })
                    .setNegativeButton(R.string.general_no, null)
                    .show();
        } else {
            showProgress(true);
            // Reads the last owner location once, so the address lookup and the request built
            // after it use the same fix even if a newer one arrives meanwhile.
            final Location ownerLocation = LocationHolder.lastLocation;
            // The request is sent only after the address task finishes, so the check-in always
            // carries the resolved address string.
            new AddressTask(this, ownerLocation) {
                @Override
                public void onPostExecute(String address) {
                    // When there is no location, latitude, longitude and accuracy are sent as zero
                    // and the time is the current time. Times are converted from milliseconds to
                    // seconds, e.g. 1700000000500 becomes 1700000000, and accuracy is cast to
                    // long, so 12.7 m is sent as 12.
                    new FamilyRequestSender(MapActivity.this.getApplicationContext(), false).send(new CheckInResponseListener(this, address), new CheckInRequest(MapActivity.this.getStorage().getUserHash(), MapActivity.this.getCurrentGroupId(), alarm ? CheckInRequest.CheckInType.ALARM : CheckInRequest.CheckInType.CHECK_IN, ownerLocation != null ? ownerLocation.getLatitude() : 0, ownerLocation != null ? ownerLocation.getLongitude() : 0, (ownerLocation != null ? ownerLocation.getTime() : System.currentTimeMillis()) / 1000L, (long) (ownerLocation != null ? ownerLocation.getAccuracy() : 0), address, SendLocationService.getBatteryLevel(MapActivity.this, null)));
                }
            };
        }
    }

    /**
     * Called by FamilySync on failure; only an invalid user hash while the screen is active leads
     * to a toast and a full logout, and all other errors are ignored here.
     */
    @Override
    public void onSyncError(ResponseBase.ResponseError error, String message) {
        if (active && error == ResponseBase.ResponseError.INVALID_USER_HASH) {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            logout();
        }
    }

    /**
     * Schedules the firmware warning after delay milliseconds, but only when background location
     * is granted, the user has not already marked the settings as changed, and one of the device
     * checks reports a problem.
     */
    public void checkFirmwareProblems(int delay) {
        if (LocationPermissions.hasBackgroundPermission(this) && !getStorage().prefs.getBoolean("proble_firmwares_settings_changed", false)
                && (EmuiChecker.isProblematicFirmware(this) || EmuiChecker.isProblematicManufacturer() || EmuiChecker.isProblematicModel())) {
            overlayRunnable = new FirmwareWarningTask(this);
            uiHandler.postDelayed(overlayRunnable, delay);
        }
    }

    /**
     * The logout request is sent with the stored user hash before the storage is marked logged
     * out, so the request still carries the user's hash.
     */
    public void logout() {
        PushRegistration.unregister(this);

        new FamilyRequestSender(this, false).send(null, new UserLogoutRequest(getStorage().getUserHash()));
        getStorage().setLoggedOut(true);

        // Stops background location upload and cancels any scheduled tracking work, so nothing
        // keeps sending location after the session is made inactive.
        stopService(new Intent(this, GmsLocationService.class));
        TrackingScheduler.cancelAll();
        ((App) getApplicationContext()).session.setActive(false);

        finish();
        // Clear-top plus new-task starts the welcome screen as a fresh task so the user cannot go
        // back to the map after logging out.
        startActivity(new Intent(this, WelcomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
        DralaRelCache.pending = null;
    }

    /**
     * Premium users go straight to the history screen. Others see the premium screen only when the
     * anchor experiment is on; otherwise nothing happens.
     */
    public void openLocationHistory() {
        if (SubscriptionManager.instance.isPremium()) {
            startActivity(new Intent(this, HistoryActivity.class));
            return;
        }

        if (!AnchorExperiment.isAnchorEnabled(this)) {
            return;
        }

        // Records that the history entry was tapped before launching the premium screen.
        getStorage().prefs.edit()
                .putBoolean("anchor_location_history_tapped", true)
                .apply();
        AnalyticsTracker.trackEvent("AnchorLocationHistoryTapped");

        // Request code 1011 is handled in onActivityResult, which calls this method again after a
        // successful purchase so a now-premium user reaches the history screen.
        startActivityForResult(PremiumActivity.createIntent(this, PremiumSource.ANCHOR_LOCATION_HISTORY), 1011);
    }

    /**
     * Shows or hides the tracking panel to match the stored mode, then updates the tutor view
     * model; it depends on the controller and tutor holder built in onCreate.
     */
    public final void refreshLanmeRen() {
        if (!App.instance.lanmeRenEnabled) {
            return;
        }

        // The panel is shown only when the mode is active and the view is not yet visible, so
        // repeated calls do not re-run the show animation.
        if (LanmeRenMode.isActive(this) && lanmeRenController.lanmeRenView.getVisibility() != View.VISIBLE) {
            lanmeRenController.setVisible(true, true);
            if (trackingMenu != null) {
                trackingMenu.onLanmeRenChanged();
            }
        } else if (!LanmeRenMode.isActive(this)) {
            lanmeRenController.setVisible(false, true);
            if (trackingMenu != null) {
                trackingMenu.onLanmeRenChanged();
            }
        }

        photoViewModelHolder.viewModel.update();
    }

    /**
     * Location updates start when either background or foreground permission is held; with
     * neither, the holder is left untouched.
     */
    public final void startLocationService() {
        if (LocationPermissions.hasBackgroundPermission(this) || LocationPermissions.hasForegroundPermission(this)) {
            LocationHolder.INSTANCE.startUpdates();
        }
    }

    /**
     * Builds the overlay dialog once and reuses it on later calls. When the anchor experiment is
     * off, any existing dialog is dismissed and dropped, so it is rebuilt if the experiment turns
     * on again.
     */
    public final void showInfoOverlay() {
        if (!AnchorExperiment.isAnchorEnabled(this)) {
            if (infoOverlayDialog != null) {
                infoOverlayDialog.dismiss();
                infoOverlayDialog = null;
            }

            return;
        }

        if (infoOverlayDialog == null) {

            // A translucent theme with no title lets the blurred map show behind the overlay
            // content.
            final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = dialog.getWindow();
            dialog.setContentView(R.layout.info_overlay);
            // The history button in the overlay goes through ShowHistoryClickListener with this
            // activity.
            dialog.findViewById(R.id.show_location_history).setOnClickListener(new ShowHistoryClickListener(this));

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);

            BlurringView blurringView = (BlurringView) dialog.findViewById(R.id.blurring_view);

            // The blur reads the activity's root view, so it blurs the whole map screen behind the
            // dialog rather than only the dialog's own contents.
            View mainContentView = findViewById(android.R.id.content).getRootView();
            overlayAnimator = new BlurTask(mainContentView, blurringView);
            // run after a short delay
            uiHandler.postDelayed(overlayAnimator, 1000);

            // Not cancelable, so back and outside taps do not close the overlay; it is removed
            // only by the history flow or when the experiment is off.
            dialog.setCancelable(false);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            infoOverlayDialog = dialog;
        }

        infoOverlayDialog.show();
    }

    /**
     * Builds the whole screen. The map is set up first, then the menus and tutor views, then the
     * tracking panel, event subscriptions, server requests, the location setup redirect and the Rx
     * pipelines.
     */
    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);

        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

        // Background location upload is started before the UI is built, and only when the user has
        // sharing turned on.
        if (getStorage().isLocationSharingOn())
            GmsLocationService.startLocationService(this, "MapActivity.onCreate", null);

        getWindow().setFormat(PixelFormat.RGBA_8888);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        setContentView(R.layout.activity_map);

        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        mapView = (MapView) findViewById(R.id.mapView);
        // If the map library cannot initialise, the user is shown a non-cancelable dialog whose OK
        // goes to MapUnavailableListener, and the activity is finished.
        if (MapsInitializer.initialize(getApplicationContext()) != ConnectionResult.SUCCESS) {
            new AlertDialog.Builder(this).setTitle(R.string.app_name).setMessage(R.string.general_mapNotAvailable).setPositiveButton(android.R.string.ok, new MapUnavailableListener(this)).setCancelable(false).show();
            finish();
        } else {
            mapView.onCreate(b);
        }
        ScreenTracker.setScreen(Screen.MAP);
        // Stored map type 0 means hybrid; onButtonMapType writes the same values, so the button
        // matches the map type restored from storage.
        findViewById(R.id.button_mapType).setBackgroundResource(getStorage().getMapType() == 0 ? R.drawable.btn_maptype_hybrid : R.drawable.btn_maptype_standard);

        Group group = getCurrentGroup();
        // The history button is hidden when there is no current group or the user is a child in
        // it; onEvent re-checks this on every group change.
        if (group == null || group.Role == MemberRole.CHILD) {
            findViewById(R.id.button_historyMap).setVisibility(View.GONE);
        }

        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        drawerMenu = new DrawerMenu(this, drawerLayout, true);
        memberMenu = new MemberMenu(this, drawerLayout, true);
        memberDetailMenu = new MemberDetailMenu(findViewById(R.id.layout_memberDetail));
        zoneMenu = new ZoneMenu(findViewById(R.id.layout_zoneMenu), new ZoneMenuListener());
        rotaryMenu = new RotaryMenu((RotaryLayout) findViewById(R.id.rotary), (Button) findViewById(R.id.button_rotary), -1L);
        flightModeMenu = new FlightModeMenu(findViewById(R.id.layout_flight_mode));
        new MapActivityTipArrowView(this);

        noGpsTextView = (NotificationTextView) findViewById(R.id.textView_noGps);

        findViewById(R.id.button_flight).setVisibility(View.VISIBLE);

        addPhotoTutorView = findViewById(R.id.add_your_photo_tutor_view);
        enterNameTutorView = findViewById(R.id.enter_name_tutor_view);

        // The tutor controller is built before the tracking panel because LanmeRenController takes
        // it as a constructor argument.
        photoViewModelHolder = new PseudoTutorController(this, addPhotoTutorView, enterNameTutorView);

        // wire the tutor views to their view model
        photoViewModelHolder.viewModel = new PseudoTutorViewModel(photoViewModelHolder.activity, new PseudoTutorInteractor());
        photoViewModelHolder.photoTutorView.setListener(photoViewModelHolder);
        photoViewModelHolder.nameTutorView.setListener(photoViewModelHolder);
        photoViewModelHolder.disposables.addAll(
                photoViewModelHolder.viewModel.showChangePhotoView
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new TutorConsumer(new ShowChangePhotoHandler(photoViewModelHolder))),
                photoViewModelHolder.viewModel.showInputNameView
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new TutorConsumer(new ShowInputNameHandler(photoViewModelHolder)))
        );

        lanmeRenController = new LanmeRenController(this, findViewById(R.id.content), photoViewModelHolder);
        // The view is looked up here because refreshLanmeRen and onActivityResult use it
        // without a null check.
        lanmeRenController.lanmeRenView = (LanmeRenView) lanmeRenController.root.findViewById(R.id.lanmeRenView);
        lanmeRenController.lanmeRenView.setLanmeRenClickListener(lanmeRenController);

        // The country list is delivered to CountriesLoadedHandler on the main thread; the list is
        // read here before the chain starts.
        ArrayList countries = CountryUtils.getCountries(lanmeRenController.activity, true);
        new i.a.u.e.d.l_2<>(countries)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CountriesConsumer(new CountriesLoadedHandler(lanmeRenController)));

        // Subscribes to the seven event types that onEvent handles; onDestroy unsubscribes this
        // activity and the menus.
        EventBus.getInstance().subscribe(this, EventType.CurrentGroupChanged, EventType.MemberRttNotResponding, EventType.MemberRttOffline, EventType.MemberSelected, EventType.MemberDetailsChanged, EventType.GroupMembersChanged, EventType.MapPinClicked);

        // Sends a location request for the current group with no response listener, so nothing
        // here waits on its result.
        new FamilyRequestSender(getApplicationContext(), false).send(null, new FamilyRequestLocRequest(getStorage().getUserHash(), getCurrentGroupId()));

        mapView.getMapAsync(new MapReadyCallback(this, b));
        // dev info
        if (AppInfo.debugBuild) {
            NotificationTextView infoView = infoTextView;
            if (infoView != null)
                infoView.showText("DEVELOPMENT VERSION ONLY!!!", 5000);
        }

        // TermsResponseListener receives the result of the terms check for the stored user.
        new FamilyRequestSender(this, false).send(new TermsResponseListener(this), new CheckNewTermsRequest(getStorage().getUserHash()));

        boolean fromWelcome = getIntent().getBooleanExtra("com.brilabex.garvivo.android.EXTRA_JUSTREGISTERED", false);

        boolean shouldSkipPrompt = getIntent().getBooleanExtra("com.brilabex.garvivo.android.EXTRA_ENABLE_LOCATION_SKIPPED", false);
        // The location setup screen is shown only when the skip extra is absent, device location
        // is off, and the user has just registered or the device needs location setup. The current
        // extras are forwarded and this activity finishes.
        if (!shouldSkipPrompt && !LocationSettings.isLocationEnabled(this, locationManager) && (fromWelcome ||
                EmuiChecker.requiresLocationSetup()
        )) {
            Bundle extras = getIntent().getExtras();
            // getExtras can return null when the intent has no extras, so an empty bundle is
            // forwarded instead.
            if (extras == null) extras = new Bundle();
            Intent intent = new Intent(this, LocationPermissionsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtras(extras);
            startActivity(intent);
            finish();
        }

        // Newly registered users skip the timed firmware check here; for them it runs when a map
        // pin is clicked, through onEvent with a one millisecond delay.
        if (!getIntent().getBooleanExtra("com.brilabex.garvivo.android.EXTRA_JUSTREGISTERED", false)) {
            if (!AnchorExperiment.isAnchorPending(this)) {
                checkFirmwareProblems(5000);
            }
        }
        rotaryMenu.updateLocationPrompt(locationPromptPending);

        // LATEST backpressure keeps only the newest member, owner and panel update when the main
        // thread falls behind, so consumers never process a backlog of stale positions.
        disposables.addAll(
                photoViewModelHolder.viewModel.alreadyRegistered
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AlreadyRegisteredConsumer(this)),
                LocationHolder.memberLocationSubject
                        .toFlowable(BackpressureStrategy.LATEST)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MemberLocationConsumer(this)),
                LocationHolder.ownerLocationSubject
                        .toFlowable(BackpressureStrategy.LATEST)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new OwnerLocationConsumer(this)),
                SubscriptionManager.instance
                        .premiumChanges()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(PremiumChangeConsumer.INSTANCE, PremiumErrorConsumer.INSTANCE),
                lanmeRenController.updates
                        .toFlowable(BackpressureStrategy.LATEST)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new LanmeRenUpdateConsumer(this))
        );

        // Debug builds use the library's fake review manager, so no real review flow starts during
        // development.
        ReviewManager manager;
        if (AppInfo.debugBuild) {
            manager = new FakeReviewManager(this);
        } else {
            manager = ReviewManagerFactory.create(this);
        }
        Task task = manager.requestReviewFlow();
        task.addOnCompleteListener(new ReviewFlowListener(manager, this));

        if (LanmeRenMode.isActive(this)) {
            lanmeRenController.refresh();
        }
        LocationHolder locationHolder = LocationHolder.INSTANCE;
        // The location pipeline is static and built only when none exists, so recreating the
        // activity does not add a second subscriber; onDestroy disposes it and sets it to null so
        // the next onCreate builds it again.
        if (LocationHolder.locationDisposable == null) {
            Flowable locations = locationHolder.getLocationSource().locationSubject.toFlowable(BackpressureStrategy.LATEST);
            LocationHolder.locationDisposable = new i.a.u.e.b.c<>(locations, LocationSelector.INSTANCE)
                    .subscribe(LocationHandler.INSTANCE);
        }

        FeatureInitializer.init(this);
    }

    /**
     * Applies a member location from a push. Unknown members are ignored, and a fix of exactly 0,0
     * is dropped as empty. Accuracy is stored as 0 and the receipt time is now in seconds, while
     * battery, offline state, address and status are kept from the stored member.
     */
    public void sendMemberLocation(long memberId, long time, double latitude, double longitude) {
        Member member = getMember(memberId);
        if (member != null) {

            if (latitude != 0 || longitude != 0) {
                Logger.log(member.getName() + " sent requested location");

                getGroupManager().updateMemberLocation(memberId, latitude, longitude, 0, time, System.currentTimeMillis() / 1000L, member.getBatteryLevel(), member.isOffline(), member.getAddress(), member.getStatus());
            }
        }
    }

    /**
     * Handles deep links and notification taps. Centering the camera needs the map to be ready and
     * at least one non-zero coordinate, since 0,0 is the default when the extras are missing.
     */
    @Override
    public void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);

        double centerLatitude = intent.getDoubleExtra("com.brilabex.garvivo.android.EXTRA_CENTERLAT", 0);
        double centerLongitude = intent.getDoubleExtra("com.brilabex.garvivo.android.EXTRA_CENTERLNG", 0);
        if (googleMap != null) {
            if (centerLatitude != 0 || centerLongitude != 0) {
                googleMap.c(h.h.b.d.d.l.r.b.H(new LatLng(centerLatitude, centerLongitude)));
            }
        }

        if (intent.hasExtra("com.brilabex.garvivo.android.EXTRA_SHOWINFO")) {
            showInfo(intent.getStringExtra("com.brilabex.garvivo.android.EXTRA_SHOWINFO"));
        }

        // A forced sync reports back through onSyncFinished, which also replays any pending
        // intent.
        if (intent.getBooleanExtra("com.brilabex.garvivo.android.EXTRA_FORCESYNC", false)) {
            FamilySync sync = new FamilySync(this);
            sync.syncGroup(sync.groupManager.getCurrentGroupId(), this);
        }

        long showGroup = intent.getLongExtra("com.brilabex.garvivo.android.EXTRA_SHOWGROUP", 0);
        long showMember = intent.getLongExtra("com.brilabex.garvivo.android.EXTRA_SHOWMEMBER", 0);

        boolean isAddMember = intent.getBooleanExtra("com.brilabex.garvivo.android.EXTRA_ADDMEMBER", false);
        // When the requested group is not current, the intent is kept in pendingIntent and the
        // group is switched; when onSyncFinished replays it and the group now matches, the member
        // is selected and the rotary menu may open.
        if (showGroup > 0) {
            if (showGroup != getGroupManager().getCurrentGroupId()) {
                pendingIntent = intent;
                getGroupManager().setCurrentGroup(showGroup, getStorage().getUser());
            } else {
                if (showMember > 0) EventBus.getInstance().post(EventType.MemberSelected, showMember);
                // The add-member request opens the rotary menu only while the tracking panel mode
                // is off.
                if (isAddMember && !LanmeRenMode.isActive(this)) {
                    rotaryMenu.open();
                }
            }
        } else if (intent.getBooleanExtra("com.brilabex.garvivo.android.EXTRA_IS_PUSH", false)) {
            int pushType = intent.getIntExtra("type", 0);
            long pushUserId = intent.getLongExtra("userid", 0);

            // The push timestamp extra is in milliseconds; dividing by 1000 gives seconds, e.g.
            // 1700000000000 becomes 1700000000, which is used only when the push has no "time"
            // extra.
            int time = (int) (intent.getLongExtra("com.brilabex.garvivo.android.EXTRA_PUSH_TIMESTAMP", 0) / 1000);

            Logger.log("Received push " + pushType);

            // Push types for members and locations switch to the push's group, select the sender
            // if given and apply its location; type 31 then opens the flight screen, type 9 shows
            // no dialog, and the rest show the alert text.
            switch (pushType) {
                case 1:
                case 2:
                case 4:
                case 9:
                case 10:
                case 26:
                case 27:
                case 28:
                case 29:
                case 30:
                case 31:
                    getGroupManager().setCurrentGroup(intent.getLongExtra("gid", 0), getStorage().getUser());
                    if (pushUserId != 0) {
                        EventBus.getInstance().post(EventType.MemberSelected, pushUserId);
                    }
                    handleLocationPush(intent, intent.getLongExtra("time", time));
                    if (pushType == 31)
                        FlightDetailActivity.start(this, pushUserId);
                    else if (pushType != 9)
                        new AlertDialog.Builder(this).setMessage(intent.getStringExtra("alert")).setPositiveButton(android.R.string.ok, null).show();
                    break;
                case 7:
                    // Zeroing the refresh time makes the delay computed in onResume negative, so
                    // the periodic refresh runs as soon as the user returns from the invitation
                    // screen.
                    lastRefreshTime = 0;
                    startActivity(new Intent(this, InvitationActivity.class)
                            .putExtra("com.brilabex.garvivo.android.EXTRA_GROUPID", intent.getLongExtra("gid", 0))
                            .putExtra("com.brilabex.garvivo.android.EXTRA_FROM_NAME", intent.getStringExtra("invitedBy")));
                    break;
                case 8:
                    // If the removed group was current, the first remaining group in the store's
                    // iteration order becomes current, or -1 when none remain; the dialog is shown
                    // whether or not the group was known.
                    long removedGroupId = intent.getLongExtra("gid", 0);
                    GroupStore store = getGroupManager().store;
                    if (store.groups.containsKey(removedGroupId)) {
                        store.groups.remove(Long.valueOf(removedGroupId));
                        if (store.getCurrentGroupId() == removedGroupId) {
                            Iterator<MemberGroup> iterator = store.groups.values().iterator();
                            store.setCurrentGroupId(iterator.hasNext() ? iterator.next().ID : -1L);
                        }
                    }
                    new AlertDialog.Builder(this).setCancelable(false)
                            .setTitle(R.string.app_name)
                            .setMessage(getString(R.string.map_removedFromFamily).replace("%1$@", intent.getStringExtra("familyName")))
                            .setPositiveButton(android.R.string.ok, null)
                            .show();
                    break;
                case 25:
                    startActivity(new Intent(this, HelpToReconnectActivity.class)
                            .putExtra("com.brilabex.garvivo.android.EXTRA_MEMBER_ID", getStorage().getUserId()));
                    break;
                case 3:
                    getGroupManager().setCurrentGroup(intent.getLongExtra("gid", 0), getStorage().getUser());
                    // The messages screen is opened with no history and excluded from recents, and
                    // this activity finishes, so the map is not left underneath it.
                    startActivity(new Intent(this, MessagesActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS));
                    finish();
                    break;
                case 900:
                    startActivity(FlightSearchActivity.newIntent(this, getStorage().getUserId()));
                    break;
                case 999:
                    // An empty link shows only the alert text; otherwise the OK button opens the
                    // link with ACTION_VIEW in a new task, and Cancel just closes the dialog.
                    if (intent.getStringExtra("link").equals(""))
                        new AlertDialog.Builder(this).setTitle(R.string.app_name).setMessage(intent.getStringExtra("alert")).setPositiveButton(android.R.string.ok, null).show();
                    else
                        new AlertDialog.Builder(this).setTitle(R.string.app_name).setMessage(intent.getStringExtra("alert"))
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(intent.getStringExtra("link"))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                    }
                                })
                                .setNegativeButton(android.R.string.cancel, null)
                                .show();
                    break;
                default:
                    Log.w("Family", String.format(Locale.US, "MainActivity - Unhandled push: type=%d", pushType));
            }
        }
    }

    /**
     * Reads sender id and coordinates from the push extras, defaulting to 0, so a push without
     * them is dropped by the 0,0 check in sendMemberLocation.
     */
    public void handleLocationPush(Intent intent, long timestamp) {
        sendMemberLocation(intent.getLongExtra("userid", 0), timestamp, intent.getDoubleExtra("lat", 0), intent.getDoubleExtra("lng", 0));
    }

    /**
     * Handles the event types subscribed in onCreate. A group change stops real-time tracking,
     * updates the history button and resyncs; real-time tracking failures show dialogs; member
     * changes update the flight button.
     */
    @Override
    public void onEvent(EventBus.Event event) {
        EventType source = event.type;
        if (source == EventType.CurrentGroupChanged) {
            RealTimeTracking.instance.stopTracking();

            Group group = getCurrentGroup();
            if (group == null) {
                return;
            }

            View historyButton = findViewById(R.id.button_historyMap);
            // The visibility checks mean the button is changed only when it is in the wrong state
            // for the new group's role.
            if (group.Role == MemberRole.CHILD && historyButton.getVisibility() == View.VISIBLE)
                historyButton.setVisibility(View.GONE);
            else if (group.Role != MemberRole.CHILD && historyButton.getVisibility() == View.GONE)
                historyButton.setVisibility(View.VISIBLE);

            FamilySync sync = new FamilySync(this);
            sync.syncGroup(sync.groupManager.getCurrentGroupId(), this);
        } else if (source != EventType.MemberRttNotResponding) {
            if (source == EventType.MemberRttOffline) {
                // The detail panel is closed before the offline dialog so the dialog is not shown
                // over details of a member who just went offline.
                if (memberDetailMenu != null && memberDetailMenu.isShown()) {
                    memberDetailMenu.hide();
                }

                // The dialog needs the member's name; if the member is no longer in the group the
                // event is dropped.
                Member member = getMember(event.getId());
                if (member == null) {
                    return;
                }

                new AlertDialog.Builder(this)
                        .setTitle(R.string.map_member_rtt)
                        .setMessage(getString(R.string.map_member_rtt_offline).replace("%1$@", member.getName()))
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            } else {
                if (source == EventType.MemberSelected || source == EventType.MemberDetailsChanged || event.type == EventType.GroupMembersChanged) {
                    if (getCurrentGroup() != null) {
                        Member member = getCurrentGroup().getSelectedMember();
                        // The flight button is marked selected only when the selected member
                        // exists and has at least one flight; a null or empty flight list clears
                        // it.
                        findViewById(R.id.button_flight).setSelected(member != null && member.getFlights() != null && member.getFlights().size() > 0);
                    }
                    if (event.type == EventType.GroupMembersChanged) {
                        showInfoOverlay();
                    }
                } else if (event.type == EventType.MapPinClicked) {
                    // Newly registered users get the firmware check here instead of the timed one
                    // in onCreate.
                    if (getIntent().getBooleanExtra("com.brilabex.garvivo.android.EXTRA_JUSTREGISTERED", false)) {
                        checkFirmwareProblems(1);
                    }
                } else if (event.type == EventType.GroupMembersChanged) {
                    showInfoOverlay();
                }
            }
        } else {
            if (memberDetailMenu != null && memberDetailMenu.isShown()) {
                memberDetailMenu.hide();
            }

            final Member member = getMember(event.getId());
            if (member == null) {
                return;
            }

            // Offers to restart real-time tracking for the member who stopped responding; the
            // member is final so the Yes handler can use its id later.
            new AlertDialog.Builder(this)
                    .setTitle(R.string.map_member_rtt)
                    .setMessage(getString(R.string.map_member_rtt_notResponding).replace("%1$@", member.getName()))
                    .setPositiveButton(R.string.general_yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            RealTimeTracking.instance.startTracking(member.getId(), true);
                        }
                    }).setNegativeButton(R.string.general_no, null)
                    .show();
        }
    }

    /**
     * Called after each sync. The first call after launch also warns when the user's own location
     * is missing or exactly 0,0, and shows or hides the tracking panel.
     */
    @Override
    public void onSyncFinished() {
        Member member = getMember(getStorage().getUserId());
        if (firstResume) {
            firstResume = false;
            // The no-location dialog is shown only while the activity is active and the tracking
            // panel mode is off.
            if ((member == null || member.getLat(false) == 0 && member.getLng(false) == 0) && active
                    && !LanmeRenMode.isActive(this)) {
                new AlertDialog.Builder(this).setTitle(R.string.app_name).setMessage(R.string.map_nolocation)
                        .setPositiveButton(android.R.string.ok, null).show();
            }
            refreshLanmeRen();
        }
        // The intent is replayed before the field is cleared; a replay that switches group again
        // stores a new pending intent, and the following line then clears that one.
        Intent intent = pendingIntent;
        if (intent != null) {
            onNewIntent(intent);
            pendingIntent = null;
        }
        if (LanmeRenMode.isActive(this)) {
            lanmeRenController.refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        mapView.onResume();
        // Delay is the time left until a minute after the last refresh: a refresh 20 s ago gives
        // 40 s; one more than a minute ago gives a negative delay, which the handler runs at once.
        mapView.postDelayed(periodicRefreshTask, (lastRefreshTime - System.currentTimeMillis()) + (60 * 1000L));
        IntentFilter pushFilter = new IntentFilter("com.brilabex.garvivo.android.action.PUSH3");
        pushFilter.addAction("com.brilabex.garvivo.android.action.PUSH2");
        // Receivers registered with the push permission only accept broadcasts from senders
        // holding that permission.
        registerReceiver(pushReceiver, pushFilter, "com.brilabex.garvivo.android.permission.PUSH", null);
        registerReceiver(connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        registerReceiver(locationPushReceiver, new IntentFilter("com.brilabex.garvivo.android.action.PUSH19"), "com.brilabex.garvivo.android.permission.PUSH", null);
        supportInvalidateOptionsMenu();

        // On the first resume a sync is started and refreshLanmeRen runs later from
        // onSyncFinished; on later resumes the panel is refreshed directly.
        if (firstResume) {
            FamilySync sync = new FamilySync(this);
            sync.syncGroup(sync.groupManager.getCurrentGroupId(), this);
        } else {
            refreshLanmeRen();
        }

        // A new group refresh task is created on every resume and posted at once; onPause removes
        // the current one from the same handler.
        GroupManager groupsHolder = getGroupManager();
        groupsHolder.refreshTask = new GroupRefreshTask(groupsHolder);
        groupsHolder.handler.post(groupsHolder.refreshTask);

        EventLog.log(EventLog.Category.UPDATE_AVAILABLE, "MapActivity: checkForUpdates", new Object[0]);
        AppUpdateManager updateManager = AppUpdateManagerFactory.create(this);
        // The update-check flag is read and then removed from the intent, so only the first resume
        // after launch passes true to the listener.
        boolean checkUpdate = getIntent().getBooleanExtra("CHECK_UPDATE", false);
        getIntent().removeExtra("CHECK_UPDATE");
        updateManager.getAppUpdateInfo().addOnSuccessListener(new UpdateInfoListener(this, checkUpdate, updateManager));

        // The overlay is re-evaluated on every resume, so it appears or disappears when the anchor
        // experiment changes while the screen is in the background.
        showInfoOverlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        mapView.onPause();
        // Stops the minute refresh loop; it is rescheduled in onResume from lastRefreshTime.
        mapView.removeCallbacks(periodicRefreshTask);
        // Unregistering is wrapped because it throws if a receiver was not registered; each
        // receiver has its own try so one failure does not keep the others registered.
        try {
            unregisterReceiver(pushReceiver);
        } catch (Exception ignored) {
        }
        try {
            unregisterReceiver(connectivityReceiver);
        } catch (Exception ignored) {
        }
        try {
            unregisterReceiver(locationPushReceiver);
        } catch (Exception ignored) {
        }
        // The camera target and zoom are saved to storage only when the map has loaded.
        if (googleMap != null) {
            GoogleMap map = googleMap;
            getStorage().setMapPosition(map.getCameraPosition().target.latitude, map.getCameraPosition().target.longitude, map.getCameraPosition().zoom);
        }
        GroupManager groupsHolder = getGroupManager();
        groupsHolder.handler.removeCallbacks(groupsHolder.refreshTask);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both subscription sets are cleared so no consumer updates views of a destroyed activity.
        disposables.clear();
        photoViewModelHolder.disposables.clear();
        EventBus.getInstance().unsubscribe(this);
        EventBus.getInstance().unsubscribe(drawerMenu);
        EventBus.getInstance().unsubscribe(memberMenu);
        EventBus.getInstance().unsubscribe(trackingMenu);
        EventBus.getInstance().unsubscribe(rotaryMenu);
        EventBus.getInstance().unsubscribe(memberDetailMenu);
        EventBus.getInstance().unsubscribe(flightModeMenu);
        // Errors from the map view's destroy are swallowed so the rest of the teardown still runs.
        try {
            mapView.onDestroy();
        } catch (Exception e) {
        }
        locationManager = null;
        RealTimeTracking.instance.stopTracking();

        // Disposes the shared location pipeline and clears the static reference so the next
        // onCreate builds a new one.
        Disposable locationDisposable = LocationHolder.locationDisposable;
        if (locationDisposable != null) {
            locationDisposable.dispose();
        }
        LocationHolder.locationDisposable = null;

        // Removes every pending callback and message on the location holder's handler.
        LocationHolder.INSTANCE.getHandler().removeCallbacksAndMessages(null);

        // Dismissing the overlay here stops the dialog from outliving its activity window.
        if (infoOverlayDialog != null) {
            infoOverlayDialog.dismiss();
            infoOverlayDialog = null;
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the group poller and cancels a firmware warning that has not fired yet, so it
        // cannot appear after the screen is hidden.
        getGroupManager().poller.stop(true);
        if (overlayRunnable != null) {
            uiHandler.removeCallbacks(overlayRunnable);
        }

        // Any running location query is disposed when the screen stops.
        Disposable queryDisposable = LocationHolder.queryDisposable;
        if (queryDisposable != null) {
            queryDisposable.dispose();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        startLocationService();
    }

    /**
     * Closes the first open panel in the order details, zone, flight, and always returns false.
     */
    @Override
    public boolean onSupportNavigateUp() {
        if (memberDetailMenu.isShown()) {
            memberDetailMenu.hide();
        } else if (zoneMenu.isShown()) {
            zoneMenu.hide();
        } else if (flightModeMenu.isShown()) {
            flightModeMenu.hide();
        }
        return false;
    }

    /**
     * Back closes the member menu first, then the detail, zone and flight panels in that order;
     * only when none is open does the default back action run.
     */
    @Override
    public void onBackPressed() {
        if (memberMenu.isOpen()) {
            memberMenu.close();
        } else if (memberDetailMenu.isShown()) {
            memberDetailMenu.hide();
        } else if (zoneMenu.isShown()) {
            zoneMenu.hide();
        } else if (flightModeMenu.isShown()) {
            flightModeMenu.hide();
        } else {
            h.h.b.e.c0.c.a_4.f(-1);
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.map, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Item 0 shows the new-messages icon when the current group has unread messages; items 0
        // and 1 are hidden while the detail panel, member menu or flight panel is open.
        menu.getItem(0).setIcon(getCurrentGroup() != null && getCurrentGroup().MessageCount > 0 ? R.drawable.ic_messages_new : R.drawable.ic_messages);
        boolean showAtLeastOne = false;
        if (memberDetailMenu != null && memberDetailMenu.isShown()) {
            showAtLeastOne = true;
        } else if (memberMenu != null && memberMenu.isOpen()) {
            showAtLeastOne = true;
        } else if (flightModeMenu != null && flightModeMenu.isShown()) {
            showAtLeastOne = true;
        }
        menu.getItem(0).setVisible(!showAtLeastOne);
        menu.getItem(1).setVisible(!showAtLeastOne);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The drawer toggle gets the first chance at the item, so its handling stops here.
        if (drawerMenu.drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        switch (item.getItemId()) {
            case R.id.action_messages:
                startActivity(new Intent(this, MessagesActivity.class));
                break;

            case R.id.action_checkin:
                checkIn(false, true);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Syncing the toggle after creation makes the drawer icon match the drawer's restored open
        // or closed state.
        super.onPostCreate(savedInstanceState);
        drawerMenu.drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerMenu.drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Code 1 is the location request and code 2 the camera request made by openAugmentedReality.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startLocationService();
                    // On a grant the service starts and the location prompt state is replaced by
                    // what the rotary menu returns.
                    locationPromptPending = rotaryMenu.updateLocationPrompt(locationPromptPending);
                    getStorage().setLocationPermissionBlocked(false);
                }
                // A denial for which no rationale should be shown is stored as blocked; a later
                // grant or background permission clears it.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED && !LocationPermissions.shouldShowRationale(this, permissions[0])) {
                    getStorage().setLocationPermissionBlocked(true);
                }

                // Analytics records the strongest permission held after the result, not just the
                // answer to this request.
                if (LocationPermissions.hasBackgroundPermission(this)) {
                    AnalyticsTracker.trackLocationPermission(LocationPermissionType.ALWAYS_ALLOW);
                } else if (LocationPermissions.hasForegroundPermission(this)) {
                    AnalyticsTracker.trackLocationPermission(LocationPermissionType.WHILE_USING);
                } else {
                    AnalyticsTracker.trackEvent("Denied Location");
                }
                if (trackingMenu != null) {
                    trackingMenu.onPermissionsChanged();
                }
                if (memberDetailMenu != null) {
                    memberDetailMenu.update();
                }
                return;

            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Calling back into openAugmentedReality repeats the camera check, which now
                    // passes, and then checks device support.
                    openAugmentedReality();
                }
                return;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                return;
        }
    }

    /**
     * Without camera permission this requests it with code 2 and stops; with it, unsupported
     * devices have the button hidden and supported ones open the AR screen.
     */
    public final void openAugmentedReality() {
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
            if (!ArActivity.isSupported(this)) {
                findViewById(R.id.button_augmented).setVisibility(View.GONE);
                return;
            }

            startActivity(new Intent(this, ArActivity.class));
        } else {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"}, 2);
        }
    }

    /**
     * Dispatches results from the screens this activity and its menus start; any code not listed
     * falls through to the phone-tracking handling at the end.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 1 returns from a location settings or permission screen: background permission
        // clears the blocked flag, and both menus refresh.
        if (requestCode == 1) {
            if (LocationPermissions.hasBackgroundPermission(this)) {
                getStorage().setLocationPermissionBlocked(false);
            }

            if (trackingMenu != null) {
                trackingMenu.onPermissionsChanged();
            }
            if (memberDetailMenu != null) {
                memberDetailMenu.update();
            }
        } else if (requestCode == 19501 && resultCode == RESULT_OK) {
            // member detail menu requests
            memberDetailMenu.onClick(memberDetailMenu.primaryActionButton);
        } else if (requestCode == 19502 && resultCode == RESULT_OK) {
            memberDetailMenu.onClick(memberDetailMenu.secondaryActionButton);
        } else if (requestCode == 24355) {
            // member menu request
            if (resultCode == RESULT_OK) {
                ((MapActivity) memberMenu.activity).logout();
            }
        } else if (requestCode == 1010 && resultCode == RESULT_OK) {
            // After a purchase from the history lock the members are refreshed and the history
            // button is pressed again, which now opens the history screen for a premium user.
            EventBus.getInstance().post(EventType.GroupMembersChanged, getCurrentGroup().ID);
            onButtonHistory(null);
        } else if (requestCode == 58200 && resultCode == RESULT_OK) {
            // zone menu request, nothing more to do
        } else if (requestCode == 2900 && resultCode == RESULT_OK) {
            // The zone screen's result shows the zone menu on success and hides it on cancel.
            zoneMenu.show();
        } else if (requestCode == 2900 && resultCode == RESULT_CANCELED) {
            zoneMenu.hide();
        } else if (requestCode == 4321) {
            // Code 4321 refreshes the members for any result code.
            EventBus.getInstance().post(EventType.GroupMembersChanged, getCurrentGroup().ID);
        } else if (requestCode == 1011) {
            EventBus.getInstance().post(EventType.GroupMembersChanged, getCurrentGroup().ID);
            if (resultCode == RESULT_OK) {
                openLocationHistory();
            }
        } else {
            // track by phone requests
            LanmeRenController controller = lanmeRenController;
            boolean handled = false;
            if (resultCode == RESULT_OK) {
                if (requestCode == 10003) {
                    // A missing result intent passes a null country to the view.
                    Country country = data != null ? (Country) data.getParcelableExtra("country") : null;
                    controller.lanmeRenView.setCountry(country);
                    handled = true;
                } else if (requestCode == 10001) {
                    // The picked contact's name and phone are stored on the controller before the
                    // invite, which is recorded as coming from contacts.
                    controller.contactName = data.getExtras().getString("contact_name");
                    controller.contactPhone = data.getExtras().getString("contact_phone");
                    controller.invite(InviteSource.CONTACTS);
                    handled = true;
                } else if (requestCode == 10001 || requestCode == 10002) {
                    // For code 10002, an unverified user who still has the default name is sent to
                    // the phone login screen, but only when phone tracking is enabled.
                    if (!controller.activity.getStorage().isPhoneVerified()) {
                        AppStorage storage = controller.activity.getStorage();
                        if (StringsKt.equals(storage.getUser().Name, PseudoDefaults.getDefaultName(), true)) {
                            if (App.instance.lanmeRenEnabled) {
                                Activity activity = controller.activity;
                                Intent intent = new Intent(activity, LoginByPhoneActivity.class);
                                intent.putExtra("EXTRA_PSEUDO_LOGIN_SCREEN", LoginByPhoneActivity.Screen.PHONE);
                                activity.startActivity(intent);
                            }
                        }
                    }
                    handled = true;
                }
            }
            // The detail panel is hidden only after a handled phone-tracking result, so it does
            // not cover the updated tracking panel.
            if (handled && memberDetailMenu.isShown()) {
                memberDetailMenu.hide();
            }
        }
    }

    /**
     * Premium users open history directly; others see the premium screen, and a successful
     * purchase there comes back through code 1010, which calls this method again.
     */
    public void onButtonHistory(View view) {
        if (SubscriptionManager.instance.isPremium()) {
            startActivity(new Intent(this, HistoryActivity.class));
            return;
        }
        startActivityForResult(PremiumActivity.createIntent(this, PremiumSource.LOCK), 1010);
    }

    /**
     * Switches between hybrid and normal and stores 1 for normal and 0 for hybrid, the values
     * onCreate uses to choose the button image. Taps before the map has loaded are ignored.
     */
    public void onButtonMapType(View view) {
        if (googleMap == null)
            return;
        if (googleMap.getMapType() == GoogleMap.MAP_TYPE_HYBRID) {
            getStorage().prefs.edit().putInt("MapType", 1).apply();
            googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            view.setBackgroundResource(R.drawable.btn_maptype_standard);
        } else {
            getStorage().prefs.edit().putInt("MapType", 0).apply();
            googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
            view.setBackgroundResource(R.drawable.btn_maptype_hybrid);
        }
    }

    /**
     * Opens flight details for the selected member; nothing happens without a current group or a
     * selected member.
     */
    public void onButtonFlight(View view) {
        MemberGroup group = getCurrentGroup();
        if (group == null) return;
        Member member = group.getSelectedMember();
        if (member != null) {
            FlightDetailActivity.start(this, member.getId());
        }
    }

    public void onButtonAugmented(View view) {
        openAugmentedReality();
    }

    /**
     * Passed to ZoneMenu in onCreate; it declares no members of its own.
     */
    public class ZoneMenuListener implements ZoneMenu.Listener {
    }
}
