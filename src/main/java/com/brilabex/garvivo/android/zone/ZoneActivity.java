/*
 * Lets a member create or edit a zone for one member group by placing a circle over a map, then
 * saves it or, for challenge zones, returns its centre and radius to the caller. onCreate resolves
 * the group and any edited zone from intent extras, fills in the name, type, alerts and member
 * checkboxes, and requests the map; onMapReady wraps the map and positions the camera.
 * onButtonCreate reads the circle from the camera and starts the save chain, whose server reply
 * reaches onResponse. The nested SearchProvider turns typed text into geocoded suggestions, and a
 * picked suggestion comes back through onNewIntent to recentre the map.
 */
package com.brilabex.garvivo.android.zone;

import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.fragment.app.p0_2;

import analytics.events.Analytics;
import analytics.events.AnalyticsEvent;
import analytics.events.SafeZoneCreation;

import com.moloco.sdk.internal.t0_2;
import com.brilabex.garvivo.android.BaseActivity;
import com.brilabex.garvivo.android.R;
import com.brilabex.garvivo.android.data.api.RequestBase;
import com.brilabex.garvivo.android.data.api.ResponseBase;
import com.brilabex.garvivo.android.data.api.ZoneAddResponse;
import com.brilabex.garvivo.android.data.model.Member;
import com.brilabex.garvivo.android.data.model.MemberGroup;
import com.brilabex.garvivo.android.data.model.Zone;
import com.brilabex.garvivo.android.maps.MapView;
import com.brilabex.garvivo.android.ui.precise.AskPreciseLocationDialog;
import com.brilabex.garvivo.android.utils.AddressObject;
import com.brilabex.garvivo.android.utils.GeocodeResponse;
import com.brilabex.garvivo.android.utils.UserPreferences;
import com.brilabex.garvivo.android.utils.ZoneDrawables;
import com.brilabex.garvivo.android.views.SimpleMemberView;

import app.listeners.CallableDispatcher;
import app.listeners.ClickDispatcher;

import billing.ZoneAddHandler;

import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

import debuglog.LogLevel;

import app.ui.AppUtilsKt;

import app.events.CameraUpdateRequest;
import app.events.LatLng2;
import app.events.MapController;

import api.ApiClient2;
import api.ApiResponseListener;

import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.observers.CallbackCompletableObserver;

import okhttp3.Request;
import okhttp3.Response;

import io.reactivex.Completable;
import io.reactivex.internal.operators.completable.CompletableObserveOn;

import io.reactivex.Single;

import runnables.IndexedRunnable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Scheduler;

import io.reactivex.internal.operators.single.SingleFromCallable;

import app.dispatch5.GroupManager;
import app.dispatch5.LocationUtils;

import app.callback.DelayedTask;

/**
 * Lifecycle calls are forwarded to mapView by hand. The fields below are filled in onCreate and
 * onMapReady and read by the button and menu handlers.
 */
public class ZoneActivity extends BaseActivity implements ApiResponseListener {
    public static final int NONE = 0;
    public ImageView overlayImage;
    public android.widget.EditText nameEditText;
    public android.widget.TextView moreButton;
    public MapView mapView;
    public android.widget.CheckBox unsafeCheckBox;
    public android.widget.CheckBox safeCheckBox;
    public android.widget.CheckBox oneTimeCheckBox;
    public android.widget.CheckBox alertOnEnterCheckBox;
    public android.widget.CheckBox alertOnLeaveCheckBox;
    public android.view.ViewGroup usersLayout;
    public android.view.View basicSettingsLayout;
    public android.view.View extendedSettingsLayout;
    /**
     * Half of the map diameter measured on the last save attempt, set in onButtonCreate just
     * before the save chain starts.
     */
    public int radius;
    /**
     * Set from EXTRA_WELCOME; when true, the save and more buttons also send SafeZoneCreation
     * analytics events.
     */
    public boolean isWelcome = false;
    public MenuItem searchMenuItem;
    public com.brilabex.garvivo.android.data.model.MemberGroup memberGroup;
    public com.brilabex.garvivo.android.data.model.Zone.ZoneType zoneType;
    /**
     * Stays null when creating a new zone; onCreate, onMapReady and the member list switch between
     * create and edit behaviour on it.
     */
    public com.brilabex.garvivo.android.data.model.Zone editedZone;
    /**
     * Stays null until onMapReady runs, so onButtonCreate and onNewIntent do nothing before the
     * map is ready.
     */
    public MapController zoneModel;

    @Override
    public final void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(android.graphics.PixelFormat.RGBA_8888);
        setContentView(com.brilabex.garvivo.android.R.layout.activity_zone);

        this.overlayImage = ((android.widget.ImageView) findViewById(com.brilabex.garvivo.android.R.id.imageView_overlay));
        this.nameEditText = (android.widget.EditText) findViewById(com.brilabex.garvivo.android.R.id.editText_name);
        this.moreButton = (android.widget.TextView) findViewById(com.brilabex.garvivo.android.R.id.button_more);
        this.mapView = (com.brilabex.garvivo.android.maps.MapView) findViewById(com.brilabex.garvivo.android.R.id.mapView);
        this.mapView.onCreate(savedInstanceState);
        this.unsafeCheckBox = (android.widget.CheckBox) findViewById(com.brilabex.garvivo.android.R.id.checkBox_unsafe);
        this.safeCheckBox = (android.widget.CheckBox) findViewById(com.brilabex.garvivo.android.R.id.checkBox_safe);
        this.oneTimeCheckBox = (android.widget.CheckBox) findViewById(com.brilabex.garvivo.android.R.id.checkBox_onetime);
        this.usersLayout = (android.view.ViewGroup) findViewById(com.brilabex.garvivo.android.R.id.layout_users);
        this.extendedSettingsLayout = findViewById(com.brilabex.garvivo.android.R.id.layout_extendedSettings);
        this.alertOnLeaveCheckBox = (android.widget.CheckBox) findViewById(com.brilabex.garvivo.android.R.id.checkBox_alertOnLeave);
        this.basicSettingsLayout = findViewById(com.brilabex.garvivo.android.R.id.layout_basicSettings);
        this.alertOnEnterCheckBox = (android.widget.CheckBox) findViewById(com.brilabex.garvivo.android.R.id.checkBox_alertOnEnter);
        getSupportActionBar().n(true);
        // An explicit EXTRA_GROUP id wins; otherwise the currently selected group is used.
        this.isWelcome = getIntent().getBooleanExtra("com.brilabex.garvivo.android.EXTRA_WELCOME", false);
        if (getIntent().hasExtra("com.brilabex.garvivo.android.EXTRA_GROUP")) {
            long groupId = getIntent().getLongExtra("com.brilabex.garvivo.android.EXTRA_GROUP", 0);
            UserPreferences preferences = GroupManager.prefs;
            this.memberGroup = GroupManager.findGroupById(groupId);
        } else {
            UserPreferences preferences = GroupManager.prefs;
            this.memberGroup = GroupManager.getSelectedGroup();
        }

        // Without a group there is nothing to attach a zone to, so the activity closes before any
        // view is wired up.
        if (this.memberGroup == null) {
            finish();
        } else {
            // EXTRA_NAME means edit mode: the zone is looked up by exact name in the group's zone
            // list. The first match wins, so a duplicate name resolves to the earlier zone. No
            // match leaves editedZone null, and the screen then behaves like create.
            if (getIntent().hasExtra("com.brilabex.garvivo.android.EXTRA_NAME")) {
                Zone tempZone = null;
                Zone zone;
                if (getIntent().hasExtra("com.brilabex.garvivo.android.EXTRA_GROUP")) {
                    // The group is fetched again by the id of memberGroup, so this branch and the
                    // next search the same group that onCreate already resolved.
                    long groupId = this.memberGroup.getID();
                    String zoneName = getIntent().getStringExtra("com.brilabex.garvivo.android.EXTRA_NAME");
                    UserPreferences preferences = GroupManager.prefs;
                    MemberGroup group = GroupManager.findGroupById(groupId);
                    List<Zone> zones = group != null ? group.getZones() : new java.util.ArrayList<>();
                    for (Zone z2 : zones) {
                        if (z2.Name.equals(zoneName)) {
                            tempZone = z2;
                            break;
                        }
                    }
                    zone = tempZone;
                } else {
                    String zoneName = getIntent().getStringExtra("com.brilabex.garvivo.android.EXTRA_NAME");
                    UserPreferences preferences = GroupManager.prefs;
                    MemberGroup group = GroupManager.getSelectedGroup();
                    List<Zone> zones = group != null ? group.getZones() : new java.util.ArrayList<>();
                    for (Zone z1 : zones) {
                        if (z1.Name.equals(zoneName)) {
                            tempZone = z1;
                            break;
                        }
                    }
                    zone = tempZone;
                }
                this.editedZone = zone;
                // A missing zone or a zone without a type falls back to SAFE.
                if (this.editedZone != null && this.editedZone.Type != null) {
                    this.zoneType = this.editedZone.Type;
                } else {
                    this.zoneType = Zone.ZoneType.SAFE;
                }
            } else {
                this.editedZone = null;
                this.zoneType = Zone.ZoneType.SAFE;
            }

            // Challenge zones get an empty title; otherwise the title says create or edit
            // depending on whether an existing zone was found.
            getSupportActionBar().t(this.zoneType == Zone.ZoneType.CHALLENGE ? "" : getString(this.editedZone == null ? com.brilabex.garvivo.android.R.string.zone_create : com.brilabex.garvivo.android.R.string.general_edit));
            if (getIntent().hasExtra("com.brilabex.garvivo.android.EXTRA_NEW_ZONE_NAME")) {
                // A suggested name from the caller is only a prefill: for an edited zone the next
                // block overwrites it with the stored name.
                this.nameEditText.setText(getIntent().getStringExtra("com.brilabex.garvivo.android.EXTRA_NEW_ZONE_NAME"));
            }

            if (this.editedZone != null) {
                this.nameEditText.setText(this.editedZone.Name);
                this.alertOnEnterCheckBox.setChecked(this.editedZone.AlertOnEnter);
                this.alertOnLeaveCheckBox.setChecked(this.editedZone.AlertOnLeave);
            }
            // CHALLENGE maps to no checkbox, so onButtonType gets null and returns at once; the
            // overlay for that case is drawn further down instead.
            CheckBox checkBox = this.zoneType == Zone.ZoneType.SAFE ? this.safeCheckBox : this.zoneType == Zone.ZoneType.UNSAFE ? this.unsafeCheckBox : this.zoneType == Zone.ZoneType.ONE_TIME ? this.oneTimeCheckBox : null;
            onButtonType(checkBox);
            // Challenge zones only need position and size, so both settings panels are hidden.
            if (this.zoneType == Zone.ZoneType.CHALLENGE) {
                this.basicSettingsLayout.setVisibility(View.GONE);
                this.extendedSettingsLayout.setVisibility(View.GONE);
            }

            // Members come from memberGroup, the group the zone belongs to. A new zone
            // starts with everyone checked, while an edited zone checks only its UserIDs.
            MemberGroup selectedGroup = this.memberGroup;
            for (Member member : selectedGroup != null ? selectedGroup.getMembers() : new java.util.ArrayList<Member>()) {
                SimpleMemberView simpleMemberView = new SimpleMemberView(this, member);
                simpleMemberView.setChecked(this.editedZone == null || this.editedZone.UserIDs.contains(member.getID()));
                this.usersLayout.addView(simpleMemberView);
                // Each member row gets its own click dispatcher bound to this activity and to that
                // row.
                simpleMemberView.setOnClickListener(new ClickDispatcher(5, this, simpleMemberView));
            }

            // One listener instance is shared by both alert checkboxes.
            t0_2 alertClickListener = new t0_2(this, 6);
            this.alertOnEnterCheckBox.setOnClickListener(alertClickListener);
            this.alertOnLeaveCheckBox.setOnClickListener(alertClickListener);
            // Registered with the back dispatcher and tied to this activity's lifecycle, so it is
            // removed when the activity is destroyed.
            getOnBackPressedDispatcher().addCallback(this, new p0_2(8, this, false));
            // With EXTRA_CROSSHAIR a fixed image marks the centre. Otherwise a type-coloured
            // gradient spans 80% of the shorter screen side; on a 1080 x 2400 px display that is
            // 864 px. onMapReady relies on the same 80% figure.
            if (getIntent().getBooleanExtra("com.brilabex.garvivo.android.EXTRA_CROSSHAIR", false)) {
                this.overlayImage.setImageResource(com.brilabex.garvivo.android.R.drawable.map_newzone);
            } else {
                android.graphics.Rect rect = new android.graphics.Rect();
                getWindowManager().getDefaultDisplay().getRectSize(rect);
                int size = (int) ((float) Math.min(rect.width(), rect.height()) * 0.8F);
                this.overlayImage.setImageDrawable(ZoneDrawables.createZoneGradient(this, size, this.zoneType));
            }

            // The callback is a Kotlin function type, so the lambda has to return Unit.
            this.mapView.getMapAsync(map -> {
                onMapReady(map);
                return kotlin.Unit.INSTANCE;
            });
        }
    }

    /**
     * The zone is the circle under the overlay, so the camera starts on it: an edited zone at its centre and size,
     * a new one at the long-pressed point (EXTRA_CENTER_LAT/LNG), else at the last known or last shown position.
     */
    public final void onMapReady(com.google.android.gms.maps.GoogleMap map) {
        // From here on, every camera read and move goes through this adapter rather than the raw
        // map.
        this.zoneModel = new app.events.GoogleMapAdapter(map);
        UserPreferences prefs = UserPreferences.getInstance(this);
        // Used as is for new zones; edited zones with a positive radius replace it with a computed
        // zoom.
        float zoom = prefs.getPrefs().getFloat("MapZoom", 16.0f);
        double lat;
        double lng;
        if (this.editedZone != null) {
            lat = this.editedZone.Lat;
            lng = this.editedZone.Lng;
            android.graphics.Rect rect = new android.graphics.Rect();
            getWindowManager().getDefaultDisplay().getRectSize(rect);
            // The overlay spans 80% of the shorter side; at zoom z one dp covers 156543.03392 * cos(lat) / 2^z m.
            double overlayDp = Math.min(rect.width(), rect.height()) * 0.8 / getResources().getDisplayMetrics().density;
            if (this.editedZone.Radius > 0) {
                // Picks the zoom at which the zone's diameter fills the overlay. Example at the
                // equator with a 320 dp overlay and a 100 m radius: 156543.03392 * 1 * 320 / 200 =
                // 250468.85, and log2 of that is about 17.93. A radius of 0 or less keeps the
                // stored zoom.
                zoom = (float) (Math.log(156543.03392 * Math.cos(Math.toRadians(lat)) * overlayDp / (2.0 * this.editedZone.Radius)) / Math.log(2));
            }
        } else if (getIntent().hasExtra("com.brilabex.garvivo.android.EXTRA_CENTER_LAT")) {
            // A missing longitude extra reads as 0.0.
            lat = getIntent().getDoubleExtra("com.brilabex.garvivo.android.EXTRA_CENTER_LAT", 0.0);
            lng = getIntent().getDoubleExtra("com.brilabex.garvivo.android.EXTRA_CENTER_LNG", 0.0);
        } else if (LocationUtils.lastLocation != null) {
            lat = LocationUtils.lastLocation.getLatitude();
            lng = LocationUtils.lastLocation.getLongitude();
        } else {
            lat = prefs.getMapCenterLat();
            lng = prefs.getMapCenterLng();
        }
        this.zoneModel.moveCamera(new CameraUpdateRequest(new LatLng2(lat, lng), Float.valueOf(zoom)));
    }

    /**
     * Fills the whole bitmap with a top-to-bottom linear gradient. SAFE and UNSAFE each have their
     * own colour pair, and every other type shares the third pair. CLAMP keeps the end colours
     * past the gradient line.
     */
    public final void applyGradient(android.graphics.Bitmap bitmap) {
        android.graphics.Paint paint = new android.graphics.Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        int startColor = this.zoneType == Zone.ZoneType.SAFE ? 1080217451 : this.zoneType == Zone.ZoneType.UNSAFE ? 1088644171 : 1078442478;
        int endColor = this.zoneType == Zone.ZoneType.SAFE ? 1613402671 : this.zoneType == Zone.ZoneType.UNSAFE ? 1623075616 : 1615313390;
        paint.setShader(new android.graphics.LinearGradient(0.0F, 0.0F, 0.0F, (float) bitmap.getHeight(), startColor, endColor, android.graphics.Shader.TileMode.CLAMP));
        new android.graphics.Canvas(bitmap).drawPaint(paint);
    }

    /**
     * The panel counts as shown only when it is visible and its top edge sits above 500 px.
     * onButtonMore pushes the panel down to the map height to hide it, so in that state the top
     * check fails.
     */
    public final boolean isBasicSettingsShown() {
        LogLevel logger = LogLevel.FL_DEBUG_LOGGER;
        AppUtilsKt.logDebugInfo("onButtonMore getTop = " + this.basicSettingsLayout.getTop());
        return this.basicSettingsLayout.getVisibility() == View.VISIBLE && this.basicSettingsLayout.getTop() < 500;
    }

    @Override
    public final boolean onCreateOptionsMenu(android.view.Menu menu) {
        getMenuInflater().inflate(com.brilabex.garvivo.android.R.menu.zone, menu);
        // The action view is bound to this activity's searchable configuration. The search results
        // come back as an ACTION_SEARCH intent in onNewIntent.
        this.searchMenuItem = menu.findItem(com.brilabex.garvivo.android.R.id.action_search);
        android.app.SearchManager searchManager = (android.app.SearchManager) getSystemService(SEARCH_SERVICE);
        ((androidx.appcompat.widget.SearchView) this.searchMenuItem.getActionView()).setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(android.view.MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                break;
            case com.brilabex.garvivo.android.R.id.action_save:
                // The welcome flow records the save tap before the save runs.
                if (this.isWelcome) {
                    Analytics.track(new SafeZoneCreation("save"));
                }
                // The view argument is not read by onButtonCreate, so null is passed.
                onButtonCreate(null);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void setProgressVisible(boolean visible) {
        // Invalidating the menu makes onPrepareOptionsMenu run again, so the save action hides and
        // reappears with the progress indicator.
        super.setProgressVisible(visible);
        supportInvalidateOptionsMenu();
    }

    @Override
    public final boolean onPrepareOptionsMenu(android.view.Menu menu) {
        // Hiding the save action while progress is shown stops a second save from starting before
        // the first request finishes.
        menu.findItem(com.brilabex.garvivo.android.R.id.action_save).setVisible(!(this.progressView != null && this.progressView.getVisibility() == View.VISIBLE));
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Invoked both from the menu and directly as a button handler. It returns early when the map
     * is not ready. It then checks the name, measures the circle from the camera and either
     * returns a challenge result or starts the save chain.
     */
    public void onButtonCreate(android.view.View v) {
        String zoneName;
        int radius;
        String mapUrl;
        if (this.zoneModel == null) {
            return;
        } else {
            int i;
            i = 0;
            while (true) {
                if (i >= this.usersLayout.getChildCount()) {
                    break;
                }
                SimpleMemberView memberView = (SimpleMemberView) this.usersLayout.getChildAt(i);
                // Members are skipped when unchecked, when they are the signed-in user, when
                // accuracy is 1000 or less, or when the activity is destroyed. The first member
                // left triggers the precise-location dialog and ends the scan. If none is left,
                // the save goes ahead.
                if (!memberView.toggleButton.isChecked() || memberView.getMember().getID() == getSession().getUser().ID || memberView.getMember().getAccuracy() <= 1000 || isDestroyed()) {
                    ++i;
                } else {
                    long userId = memberView.getMember().getID();
                    AskPreciseLocationDialog dialog = new AskPreciseLocationDialog();
                    Bundle args = new Bundle();
                    args.putLong("user_id", userId);
                    dialog.setArguments(args);
                    // The loop ends after one dialog; the steps below still run in the same call.
                    dialog.p(getSupportFragmentManager(), "AskPreciseLocationDialog");
                    break;
                }
            }
        }
        zoneName = this.nameEditText.getText().toString();
        // Challenge zones may be saved without a name; every other type needs non-empty text.
        if (this.zoneType == Zone.ZoneType.CHALLENGE || !TextUtils.isEmpty(zoneName)) {
            // getDiameter returns a diameter even though the local is named radius. Anything above
            // 150000 is rejected, and halves are used from here on, so a 400 diameter stores a
            // radius of 200.
            radius = this.zoneModel.getDiameter(false);
            if (radius > 150000) {
                showNotification(com.brilabex.garvivo.android.R.string.zone_errZoneSize);
            } else {
                // Progress is shown before the branch, so the challenge path finishes with it
                // still set.
                setProgressVisible(true);
                LatLng2 latLng2 = this.zoneModel.getCameraPosition().target;
                if (this.zoneType == Zone.ZoneType.CHALLENGE) {
                    // Challenge zones are not saved here: centre and half the diameter go back to
                    // the caller as the activity result.
                    android.content.Intent intent = new android.content.Intent().putExtra("com.brilabex.garvivo.android.EXTRA_CENTER_LAT", latLng2.latitude).putExtra("com.brilabex.garvivo.android.EXTRA_CENTER_LNG", latLng2.longitude).putExtra("com.brilabex.garvivo.android.EXTRA_RADIUS", radius / 2);
                    setResult(RESULT_OK, intent);
                    finish();
                    return;
                }
                // The base comes from a system property with a built-in default. The zoom is
                // rounded to the nearest integer, and the key comes from a string resource.
                mapUrl = System.getProperty("garvivo.staticmap.base", "https://maps.googleapis.com/maps/api/staticmap") + "?center=" + latLng2.latitude + "," + latLng2.longitude + "&zoom=" + Math.round(this.zoneModel.getCameraPosition().zoom) + "&size=300x300&sensor=false&format=png&key=" + getString(R.string.map_key);
                this.radius = radius / 2;
                CallableDispatcher callableDispatcher = new CallableDispatcher(mapUrl, 3);
                // The callable runs on the IO scheduler and its result is delivered on the main
                // thread.
                Single requestCall = new SingleFromCallable(callableDispatcher).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                // In RxJava's ConsumerSingleObserver the first handler receives success and the
                // second receives the error.
                ConsumerSingleObserver addressLookupObserver = new ConsumerSingleObserver(new ZoneAddHandler(this, 0), new ZoneAddHandler(this, 1));
                requestCall.subscribe(addressLookupObserver);
                // Tracked in disposables together with the activity's other subscriptions.
                this.disposables.add(addressLookupObserver);
            }
        } else {
            showNotification(com.brilabex.garvivo.android.R.string.general_nameEmpty);
        }
    }

    @Override
    public final void onResponse(RequestBase request, ResponseBase response) {
        // Progress is cleared for both error and success replies, which also brings the save
        // action back.
        setProgressVisible(false);
        if (response.Status == ResponseBase.ResponseStatus.ERROR) {
            // On an error reply only the server's error text is shown, and the activity stays
            // open.
            showNotificationText((response).Error);
        } else {
            // Any reply that is not an error is treated as a ZoneAddResponse; its zone lists
            // replace the group's in-memory ones.
            ZoneAddResponse zoneAddResponse = (ZoneAddResponse) response;
            this.memberGroup.setLastZones(zoneAddResponse.LastZones);

            UserPreferences preferences = GroupManager.prefs;
            MemberGroup memberGroup1 = this.memberGroup;
            GroupManager.updateZones(memberGroup1, zoneAddResponse.Zones);
            this.memberGroup = memberGroup1;
            // Persisting runs on IO and the callbacks run on the main thread. In RxJava's
            // CallbackCompletableObserver the first argument is the error consumer and the second
            // is the completion action, so ZoneAddHandler index 2 handles completion.
            Completable groupsObservable = GroupManager.updateGroup(memberGroup1).subscribeOn(Schedulers.io());
            Scheduler uiScheduler = AndroidSchedulers.mainThread();
            Completable scheduledSource = new CompletableObserveOn(groupsObservable, uiScheduler);
            ZoneAddHandler zoneAddHandler = new ZoneAddHandler(this, 2);
            DelayedTask delayedTask = new DelayedTask(10);
            CallbackCompletableObserver consumerObserver = new CallbackCompletableObserver(delayedTask, zoneAddHandler);
            scheduledSource.subscribe(consumerObserver);
            this.disposables.add(consumerObserver);
            // The analytics count adds up zone lists across every group GroupManager returns at
            // this point, which may be before the update above has finished; a null list counts as
            // 0.
            int count = 0;
            List groups = GroupManager.getGroups();
            if (groups != null) {
                for (MemberGroup group : (List<MemberGroup>) groups) {
                    count += group.getZones().size();
                }
            }
            Analytics.track(new AnalyticsEvent.ZoneAddedEvent(count));
        }
    }

    @Override
    public final void onFinished() {
    }

    /**
     * A Maps MapView has to receive the host's lifecycle events, so each callback below forwards
     * its matching call.
     */
    @Override
    public final void onResume() {
        super.onResume();
        this.mapView.onResume();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Guarded because onDestroy clears mapView.
        if (this.mapView != null) {
            this.mapView.onStart();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (this.mapView != null) {
            this.mapView.onStop();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.mapView.onPause();
    }

    @Override
    public final void onDestroy() {
        if (this.mapView != null) {
            // The MapView is destroyed and dropped before the activity's own teardown.
            this.mapView.onDestroy();
            this.mapView = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        this.mapView.onLowMemory();
    }

    @Override
    public final void onSaveInstanceState(android.os.Bundle outState) {
        super.onSaveInstanceState(outState);
        this.mapView.onSaveInstanceState(outState);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public final void onNewIntent(android.content.Intent intent) {
        // A chosen search suggestion arrives here. The extra holds the suggest_intent_extra_data
        // JSON that SearchProvider wrote for that row.
        if ("android.intent.action.SEARCH".equals(intent.getAction())) {
            String data = intent.getStringExtra("intent_extra_data_key");
            AddressObject addressObject = new com.google.gson.Gson().fromJson(data, AddressObject.class);
            // The camera moves only if the JSON has coordinates and the map is ready. Passing no
            // zoom value here means none is set.
            if (addressObject != null && addressObject.geometry != null && this.zoneModel != null) {
                AddressObject.Location position = addressObject.geometry.location;
                this.zoneModel.moveCamera(new CameraUpdateRequest(new LatLng2(position.lat, position.lng), null));
            }
            if (this.searchMenuItem != null) {
                // The search view is collapsed even when the camera could not move.
                this.searchMenuItem.collapseActionView();
            }
        }
        super.onNewIntent(intent);
    }

    /**
     * Handler for the three type checkboxes, whose tags carry the type name. Tapping the checked
     * one again re-checks it, because a CheckBox toggles itself on click. Choosing a different
     * type unchecks the old box, with any type other than SAFE or UNSAFE mapping to the one-time
     * box. The overlay is then redrawn in the new type's colours.
     */
    public void onButtonType(android.view.View view) {
        Zone.ZoneType zoneType;
        if (view == null) {
            return;
        }
        zoneType = Zone.ZoneType.getEnum(view.getTag().toString());
        if (this.zoneType == zoneType) {
            ((android.widget.CheckBox) view).setChecked(true);
        } else {
            ((this.zoneType == Zone.ZoneType.SAFE ? this.safeCheckBox : this.zoneType == Zone.ZoneType.UNSAFE ? this.unsafeCheckBox : this.oneTimeCheckBox)).setChecked(false);
            this.zoneType = zoneType;
        }

        android.graphics.Rect rect = new android.graphics.Rect();
        getWindowManager().getDefaultDisplay().getRectSize(rect);
        int size = (int) ((float) Math.min(rect.width(), rect.height()) * 0.8F);
        this.overlayImage.setImageDrawable(ZoneDrawables.createZoneGradient(this, size, this.zoneType));
    }

    /**
     * Toggles the basic settings panel. While an animation is still attached, taps are ignored so
     * a second toggle cannot start mid-way.
     */
    public void onButtonMore(android.view.View v) {
        LogLevel logger = LogLevel.FL_DEBUG_LOGGER;
        AppUtilsKt.logDebugInfo("onButtonMore");
        if (this.basicSettingsLayout.getAnimation() != null) {
            return;
        }
        if (this.isWelcome) {
            Analytics.track(new SafeZoneCreation("more"));
        }
        boolean isShownOldState = isBasicSettingsShown();
        boolean showing = !isShownOldState;
        AppUtilsKt.logDebugInfo("onButtonMore showing = " + showing);
        if (!isShownOldState) {
            ((android.widget.RelativeLayout.LayoutParams) this.basicSettingsLayout.getLayoutParams()).topMargin = this.mapView.getHeight();
            ((android.widget.RelativeLayout.LayoutParams) this.basicSettingsLayout.getLayoutParams()).addRule(12, 0);
        }
        // Posting defers the work until after the layout change above has been applied.
        this.basicSettingsLayout.post(new IndexedRunnable(2, this, showing));
        // Read before the posted runnable runs, so this uses the old state: a panel that was shown
        // gets the more label, and a hidden one gets the less label.
        this.moreButton.setText(isBasicSettingsShown() ? com.brilabex.garvivo.android.R.string.zone_more : com.brilabex.garvivo.android.R.string.zone_less);
    }

    /**
     * Suggestion provider for the search view; it is read-only, and writes return 0 or null.
     */
    public static class SearchProvider extends android.content.ContentProvider {
        @Override
        public final boolean onCreate() {
            return false;
        }

        @Override
        public final android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Column names follow the platform's search suggestion contract, so the search view
            // shows suggest_text_1 and hands suggest_intent_extra_data back on selection.
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(new String[]{"_id", "suggest_text_1", "suggest_intent_extra_data"});
            try {
                Location location = LocationUtils.lastLocation;
                // selectionArgs[0] holds the typed query. With a last known location, results are
                // biased to a box one degree either side of it: at 48.0, 17.0 the bounds are
                // "47.0,16.0|49.0,18.0", URL-encoded so '|' and ',' survive. Without one, no bounds
                // are sent.
                String url = "https://maps.googleapis.com/maps/api/geocode/json?address=" + java.net.URLEncoder.encode(selectionArgs[0], "utf-8") + "&sensor=false&language=" + java.util.Locale.getDefault().getLanguage() + (location == null ? "" : "&bounds=" + java.net.URLEncoder.encode(location.getLatitude() - 1.0 + "," + (location.getLongitude() - 1.0) + "|" + (location.getLatitude() + 1.0) + "," + (location.getLongitude() + 1.0), "utf-8"));
                Request request = new okhttp3.Request.Builder().url(url).build();
                String result = "";
                // Runs synchronously on the provider's query thread. A failed call or an empty
                // body leaves result empty, and Gson then yields no object, so no rows are added.
                Response response = ApiClient2.client.newCall(request).execute();
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        result = response.body().string();
                    }
                } catch (Throwable throwable) {
                    if (response != null) {
                        try {
                            response.close();
                        } catch (Throwable throwable1) {
                            throwable.addSuppressed(throwable1);
                        }
                    }
                    throw throwable;
                }
                response.close();
                GeocodeResponse geocodeResponse = new com.google.gson.Gson().fromJson(result, GeocodeResponse.class);
                // One suggestion row per result; the picked row's JSON comes back to onNewIntent.
                if (geocodeResponse != null && geocodeResponse.results != null) {
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    for (int i = 0; i < geocodeResponse.results.size(); i++) {
                        AddressObject address = geocodeResponse.results.get(i);
                        cursor.addRow(new Object[]{i, address.formatted_address, gson.toJson(address)});
                    }
                }
                return cursor;
            } catch (java.io.InterruptedIOException e) {
                return cursor;
            } catch (com.google.gson.JsonParseException e) {
                return cursor;
            } catch (IOException e) {
                // Other I/O failures are logged with the query text and also return the cursor
                // without throwing.
                AppUtilsKt.logFlError("Can't find geo location from address: " + selectionArgs[0], e);
                return cursor;
            }
        }

        @Override
        public final int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public final int delete(android.net.Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public final android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public final String getType(android.net.Uri uri) {
            return null;
        }
    }
}
