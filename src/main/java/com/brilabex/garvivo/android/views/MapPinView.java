/*
 * Draws one group member's map pin (avatar, initials, status pin image, permission badge) and
 * keeps a map marker, an accuracy circle and flight route lines in step with it. The view is never
 * shown in a layout directly: it is handed to the marker as its icon view, so every visual change
 * ends in updateMarkerView to re-render the marker. State changes arrive as bus events in onEvent,
 * which updates the marker position, visibility, overlays or icon for this member. The
 * three-argument constructor must be used, and the map may be null, in which case no marker or
 * circle is created.
 */
package com.brilabex.garvivo.android.views;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brilabex.garvivo.android.R;
import com.brilabex.garvivo.android.data.model.Flight;
import com.brilabex.garvivo.android.data.model.Member;
import com.brilabex.garvivo.android.utils.MemberEvent;
import com.brilabex.garvivo.android.utils.EventListener2;
import com.brilabex.garvivo.android.utils.EventType;
import com.brilabex.garvivo.android.utils.MarkerAnimator;
import com.brilabex.garvivo.android.utils.UserPreferences;

import common.AppGlobals;

import app.dispatch5.GroupManager;

import app.util.AppHelpers;

import app.events.ChangeListener;
import app.events.ItemListener;
import app.events.LatLng2;
import app.events.MapController;
import app.events.MapOverlay;
import app.events.SomeMarkerOptions;

public class MapPinView extends ConstraintLayout implements EventListener2 {

    public final HttpImageView avatarView;
    public final AppCompatImageView locationPermissionIcon;
    public final ImageView pinImage;
    public final TextView initialsText;
    public final MapController map;
    /**
     * Null whenever the view was built with a null map; most methods check it before use.
     */
    public MapOverlay marker;
    public final Member member;
    public LatLng2 lastPosition;
    public ChangeListener accuracyCircle;
    public final Context appContext;
    /**
     * Resource id of the drawable now in pinImage; starting at 0, which is never a real resource
     * id, makes the first updateIcon always set an image.
     */
    public int currentIconRes = ZERO;
    public final View progressView;
    /**
     * Polyline from the flight origin to its current position; the remainingLine below runs from
     * that position to the destination.
     */
    public ItemListener travelledLine;
    public ItemListener remainingLine;
    public MapOverlay originMarker;
    public MapOverlay destinationMarker;

    public MapPinView(Context context, MapController map, Member member) {
        super(context);
        appContext = context;
        this.map = map;

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating must come first, since the findViewById calls below only find children once
        // the layout is attached to this view.
        inflater.inflate(R.layout.view_mappin, this, true);

        avatarView = findViewById(R.id.imageView_avatar);
        locationPermissionIcon = findViewById(R.id.imageView_location_permission);
        pinImage = findViewById(R.id.imageView_pin);
        initialsText = findViewById(R.id.textView_initials);
        progressView = findViewById(R.id.progress);

        this.member = member;
        updateAvatar();

        if (map != null) {
            boolean ownUserOrPremium = UserPreferences.getInstance(context).isOwnUserOrPremium(member.getID());
            Location position = new Location("");
            position.setLatitude(member.getLat(ownUserOrPremium));
            position.setLongitude(member.getLng(ownUserOrPremium));
            // The marker is created before updateCircle and updateIcon run, because both read or
            // set state on it.
            marker = map.addMarker(new SomeMarkerOptions(null, null, position, 0.5f, 1.0f, 1, false));
            marker.setZIndex(1.0f);
            updateCircle();
        }
        updateIcon();

        // Registration covers every event type onEvent handles.
        com.google.firebase.messaging.EventBus.getInstance().register(this,
            EventType.MemberDetailsChanged,
            EventType.MemberLocationChanged,
            EventType.MemberRttStatusChanged,
            EventType.MemberSelected,
            EventType.MemberSigLocChanged,
            EventType.MemberDetailOpening,
            EventType.MemberDetailClosed,
            EventType.SettingsChanged,
            EventType.FlightDetailClosed,
            EventType.FlightDetailOpening
        );
        updateLocationBadge();
    }

    public MapPinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Throws so this view cannot be built from XML, where no map or member could be supplied.
        throw new RuntimeException("You're supposed to use (Context, GoogleMap, Member) constructor");
    }

    public MapPinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        throw new RuntimeException("You're supposed to use (Context, GoogleMap, Member) constructor");
    }

    @Override
    public final void onEvent(MemberEvent event) {
        EventType type = event.type;
        // MemberSelected refreshes every pin whatever its id, because selecting one member changes
        // which pins use the selected drawable and the higher z-index.
        if (type == EventType.MemberSelected || (type == EventType.MemberRttStatusChanged && event.getFirstId() == member.getID())) {
            updateIcon();
        } else if (type == EventType.MemberSigLocChanged && event.getFirstId() == member.getID()) {
            UserPreferences userPrefs = UserPreferences.getInstance(getContext());
            // Shows the requested background when the member's stored Requested flag is true;
            // resource 0 removes the background.
            setBackgroundResource(userPrefs.preferences.getBoolean(
                com.google.android.gms.internal.ads.MemberPrefKey.of(member.getID(), "Member", "Requested"), false)
                ? R.drawable.map_pin_requested : ZERO);
            updateMarkerView();
        } else if (type == EventType.MemberDetailsChanged && event.getFirstId() == member.getID()) {
            updateAvatar();
        } else if (type == EventType.MemberLocationChanged &&
            event.getFirstId() == member.getID() && marker != null && lastPosition == null) {
            // Update on new location
            Member member = this.member;
            UserPreferences prefs = UserPreferences.getInstance(appContext);
            boolean ownUserOrPremium = prefs.isOwnUserOrPremium(member.getID());
            // The coordinates read depend on the ownUserOrPremium flag, the same way as in the
            // constructor.
            LatLng2 position = new LatLng2(member.getLat(ownUserOrPremium),
                member.getLng(ownUserOrPremium));
            marker.setPosition(position);
            // Flight lines are redrawn only for the own user or premium, matching the coordinates
            // used above.
            if (member.getFirstFlight() != null && ownUserOrPremium) {
                drawFlightPolylines(member.getFirstFlight());
            }
            new MarkerAnimator(marker, 500L);
            member.getAccuracy();
            // Moves the circle to the new marker position, resizes it to the accuracy and hides it
            // at 10 or below, the same threshold updateCircle uses.
            if (accuracyCircle != null) {
                accuracyCircle.onMessage(marker.getPosition());
                accuracyCircle.onProgress(member.getAccuracy());
                accuracyCircle.onVisibilityChanged(member.getAccuracy() > 10);
            }
            updateIcon();
        } else if (type == EventType.MemberDetailOpening && marker != null) {
            // Opening one member's detail hides every other member's marker and keeps only the
            // matching one.
            marker.setVisible(event.getFirstId() == member.getID());
        } else if (type == EventType.MemberDetailClosed && marker != null && !marker.isVisible()) {
            marker.setVisible(true);
        } else if (type == EventType.SettingsChanged) {
            updateCircle();
        } else if (type == EventType.FlightDetailClosed && marker != null && !marker.isVisible()) {
            marker.setVisible(true);
            setVisiblePolylines(true);
        }else if (type == EventType.FlightDetailOpening && marker != null) {
            marker.setVisible(event.getFirstId() == member.getID());
            // Route lines are drawn for the member whose flight detail opens and removed for all
            // others.
            setVisiblePolylines(event.getFirstId() == member.getID());
        }
    }

    public MapOverlay getMarker() {
        return marker;
    }

    public Member getMember() {
        return member;
    }

    /**
     * Re-renders the marker from this view; callers invoke it after any change to the view's
     * children so the map icon matches. An IllegalArgumentException from the marker is swallowed,
     * leaving the old icon on the map.
     */
    public final void updateMarkerView() {
        if (marker != null) {
            try {
                marker.setIconView(this);
                marker.refresh();
            } catch (IllegalArgumentException ignore) {
            }
        }
    }

    /**
     * Adds or removes the accuracy circle to match the map-accuracy setting, so calling it twice
     * with the same setting changes nothing. It relies on marker being set whenever map is
     * non-null, which the constructor ensures.
     */
    public final void updateCircle() {
        if (map != null) {
            if (UserPreferences.getInstance(getContext()).isMapAccuracyVisible() && accuracyCircle == null) {
                // Radius is clamped to at least 0; the circle starts hidden when accuracy is 10 or
                // below.
                accuracyCircle = map.addCircle(marker.getPosition(), Math.max(0, member.getAccuracy()), member.getAccuracy() > 10);
            } else if (!UserPreferences.getInstance(getContext()).isMapAccuracyVisible() && accuracyCircle != null) {
                accuracyCircle.onOpen();
                accuracyCircle = null;
            }
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (marker != null) {
            // Keeps the map marker's visibility in step with this view's visibility.
            marker.setVisible(visibility == View.VISIBLE);
        }
    }

    public static final int ZERO = 0;

    private void setVisiblePolylines(boolean visible){
        if (visible){
            drawFlightPolylines(member.getFirstFlight());
            return;
        }
        // Lines and markers are removed only when all four exist; otherwise nothing is cleared.
        if (travelledLine == null || remainingLine == null || originMarker == null || destinationMarker == null)
            return;

        travelledLine.onClose();
        travelledLine = null;
        remainingLine.onClose();
        remainingLine = null;
        originMarker.remove();
        originMarker = null;
        destinationMarker.remove();
        destinationMarker = null;
    }

    /**
     * Draws the travelled and remaining route lines and the A and B end markers. Existing lines
     * are reused by replacing their points, while the end markers are created only once and keep
     * their first positions. Needs a non-null marker and does nothing when the flight is null or
     * the marker is hidden.
     */
    public final void drawFlightPolylines(Flight flight){
        if (flight != null && marker.isVisible()) {
            LatLng2 originLatLong = new LatLng2(flight.getOriginLat(), flight.getOriginLng());
            LatLng2 actualLatLong = new LatLng2(flight.getActualLat(), flight.getActualLng());
            LatLng2 destLatLong = new LatLng2(flight.getDestLat(), flight.getDestLng());
            if (travelledLine == null ){
                this.travelledLine = map.addPolyline(Color.parseColor("#bd5bc9"), originLatLong, actualLatLong);
            }else {
                java.util.ArrayList<LatLng2> lineItems = new java.util.ArrayList<>();
                lineItems.add(originLatLong);
                lineItems.add(actualLatLong);
                travelledLine.onItems(lineItems);
            }

            if (remainingLine == null)
                this.remainingLine = map.addPolyline(Color.parseColor("#70bd5bc9"), actualLatLong, destLatLong);
            else {
                java.util.ArrayList<LatLng2> lineItems = new java.util.ArrayList<>();
                lineItems.add(actualLatLong);
                lineItems.add(destLatLong);
                remainingLine.onItems(lineItems);
            }

            Location originLocation = new Location("");
            originLocation.setLatitude(originLatLong.latitude);
            originLocation.setLongitude(originLatLong.longitude);
            SomeMarkerOptions originMarkerOptions = new SomeMarkerOptions(null, null, originLocation, 0.5f, 6.0f, null, false);
            Location destLocation = new Location("");
            destLocation.setLatitude(destLatLong.latitude);
            destLocation.setLongitude(destLatLong.longitude);
            SomeMarkerOptions destinationMarkerOptions = new SomeMarkerOptions(null, null, destLocation, 0.5f, 6.0f, null, false);
            if (originMarker == null) {
                originMarker = map.addMarker(originMarkerOptions);
                markers.InfoWindowView bubble = new markers.InfoWindowView(appContext, "A");
                originMarker.setIconView(bubble);
            }
            if (destinationMarker == null) {
                destinationMarker = map.addMarker(destinationMarkerOptions);
                markers.InfoWindowView bubble2 = new markers.InfoWindowView(appContext, "B");
                destinationMarker.setIconView(bubble2);
            }
        }
    }

    public final void updateAvatar() {
        if (member == null) return;
        // The query string asks for a circular 56dp image and is part of the URL that is compared
        // below.
        String url = member.getImageURL() + "?circle&56dp";
        // Reloads only when the URL changed or the cached copy is older than the member's image
        // update time, which avoids a download on each details event.
        if (!url.equals(avatarView.getImageUrl()) ||
            AppGlobals.getCachedImageTime(url) < member.getImageUpdated()) {
            avatarView.load(url, member.getImageUpdated(), new app.dashboard.MainNavigationHandler(this, 14));
        }
        // Initials show only when the member has no custom avatar.
        initialsText.setText(member.hasCustomAvatar() ? "" : member.getInitials());
        updateMarkerView();
    }

    public final void updateLocationBadge() {
        // The permission badge appears only on the logged-in user's own pin, and only while
        // background location access is missing.
        if (member.getID() == UserPreferences.getInstance(appContext).getLoginResponse().ID &&
            !AppHelpers.hasBackgroundLocation(appContext)) {
            locationPermissionIcon.setVisibility(VISIBLE);
        } else {
            locationPermissionIcon.setVisibility(GONE);
        }
        updateMarkerView();
    }

    /**
     * Picks the pin drawable from the RTT status and selection, redraws only when the drawable
     * changes, raises the selected pin's z-index, then refreshes the badge. For example, status 0,
     * no flight, offline and not selected gives map_pin_error.
     */
    public final void updateIcon() {
        Member member = this.member;
        boolean selected = member.equals(GroupManager.getSelectedGroup().getSelectedMember());
        int res;
        switch (member.getRttStatus()) {
            default:
                // For other statuses a flight wins over offline, and offline wins over the normal
                // pin.
                if (member.getFirstFlight() != null) {
                    res = selected ? R.drawable.map_pin_flight_selected : R.drawable.map_pin_flight;
                } else if (member.isOffline(clock.ServerClock.offset)) {
                    res = selected ? R.drawable.map_pin_error_selected : R.drawable.map_pin_error;
                } else {
                    res = selected ? R.drawable.map_pin_normal_selected : R.drawable.map_pin_normal;
                }
                break;
            case 2:
                res = selected ? R.drawable.map_pin_tracking_selected : R.drawable.map_pin_tracking;
                break;
            case 1:
                res = selected ? R.drawable.map_pin_loading_selected : R.drawable.map_pin_loading;
                break;
        }
        // Skipping an unchanged drawable avoids re-rendering the marker icon on every event.
        if (currentIconRes != res) {
            pinImage.setImageResource(res);
            currentIconRes = res;
            updateMarkerView();
        }
        if (marker != null) {
            // A z-index of 2 draws the selected pin above the others, which sit at 1.
            marker.setZIndex(selected ? 2.0f : 1.0f);
        }
        updateLocationBadge();
    }
}
