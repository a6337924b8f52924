/*
 * Keeps a GoogleMap in step with the current member group. It places one pin view per
 * non-requested member and one circle per zone, and moves the camera to fit all members, to one
 * selected member, or to a member's flight route. MsgHub messages drive group rebuilds, selection,
 * following and overlap changes. followingMemberId and the last animation target are shared state
 * that decides whether a camera move happens. Marker, tap and long-press handlers do nothing while
 * the start-tracking view is expanded. A long press opens the zone menu or a name-entry screen.
 */
package com.brilabex.garvivo.android;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.brilabex.garvivo.android.model.DAO;
import com.brilabex.garvivo.android.model.Groups;
import com.brilabex.garvivo.android.trackybyphone.login.LoginByPhoneActivity;
import com.brilabex.garvivo.android.trackybyphone.repository.PseudoRepository;
import com.brilabex.garvivo.android.utils.Log;
import com.brilabex.garvivo.android.utils.MapUtil;
import com.brilabex.garvivo.android.utils.MsgHub;
import com.brilabex.garvivo.android.utils.MsgType;
import com.brilabex.garvivo.android.utils.Storage;
import com.brilabex.garvivo.android.views.MapPinView;
import com.brilabex.garvivo.android.views.TouchableWrapperLayout;
import com.brilabex.garvivo.common.model.Flight;
import com.brilabex.garvivo.common.model.Member;
import com.brilabex.garvivo.common.model.MemberGroup;
import com.brilabex.garvivo.common.model.MemberState;
import com.brilabex.garvivo.common.model.Zone;

import java.util.ArrayList;
import java.util.HashMap;

public class MapActivityMapController implements MsgHub.Listener, GoogleMap.OnMarkerClickListener, GoogleMap.OnMapClickListener, GoogleMap.OnMapLongClickListener {
	private static final int MAP_ANIMATION_DURATION = 1000;
	private static final float DEFAULT_MEMBER_ZOOM = 15.0f;
	private Context context;
	private GoogleMap map;

	private HashMap<Long, MapPinView> pinViews = new HashMap<Long, MapPinView>();
	private ArrayList<Circle> zoneCircles = new ArrayList<Circle>();
	private MapActivityZoneMenu zoneMenu;

	/**
	 * 0 means no member is followed, and followMember() does nothing.
	 */
	private long followingMemberId;
	/**
	 * Set only by zooming animations; followMember skips any move within 1000 ms of one.
	 */
	private long lastAnimTime = 0;
	private int mapBottomOverlap;
	private int paddingForStartTracking;
	private int paddingBottom;

	/**
	 * Target of the last camera animation, compared so that repeated requests for the same spot do
	 * not restart it.
	 */
	private double animatingToLat, animatingToLng;
	private float animatingToZoom;
	/**
	 * Display width in pixels, used for both the horizontal and the vertical zoom fit.
	 */
	private int mapWidth = 0;

	public MapActivityMapController(Context context, GoogleMap map, final TouchableWrapperLayout mapParent, MapActivityZoneMenu zoneMenu) {
		this.context = context;
		this.map = map;
		this.zoneMenu = zoneMenu;

		this.map.setOnMarkerClickListener(this);
		this.map.setOnMapClickListener(this);
		this.map.setOnMapLongClickListener(this);

		if (mapParent != null)
			this.map.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {

				@Override
				public void onCameraChange(CameraPosition cameraPos) {
					// A camera change shortly after a touch means the user panned, so following
					// stops.
					if (mapParent.wasTouchedRecently()) {
							setFollowingMemberId(0);
					}
				}
			});

		// Get map width
		Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		mapWidth = size.x;
		// 50dp bottom overlap and 150dp top padding; at density 2 that is 100 px and 300 px.
		mapBottomOverlap = (int) (context.getResources().getDisplayMetrics().density * 50);
		paddingForStartTracking = (int) (context.getResources().getDisplayMetrics().density * 150);
		paddingBottom = mapBottomOverlap;
		setPadding();

		setGroup(DAO.get(context).getCurrentGroup());

		MsgHub.getInstance().addListener(this, MsgType.GroupMembersChanged, MsgType.CurrentGroupChanged, MsgType.MemberSelected,
				MsgType.MemberLocationChanged, MsgType.MapBottomOverlapChanged, MsgType.MemberDetailOpening, MsgType.ZonesChanged,
				MsgType.FlightDetailOpening, MsgType.MapBottomOverlapChangedForFlight);

		updateLocationPermissionVisibility();
	}

	/**
	 * Uses top padding while the start-tracking prompt shows, and bottom padding otherwise, never
	 * both.
	 */
	public void setPadding() {
		if (PseudoRepository.INSTANCE.needShowLanmeRenOnMap(context)) {
			map.setPadding(0, paddingForStartTracking, 0, 0);
		} else {
			map.setPadding(0, 0, 0, paddingBottom);
		}
	}

	@Override
	public void onMsg(MsgHub.Msg msg) {
		if (msg.getType() == MsgType.GroupMembersChanged || msg.getType() == MsgType.CurrentGroupChanged) {
			// Pins are finished and the map cleared (markers and circles) before rebuilding, so no
			// stale pin or zone survives a group switch.
			for (MapPinView p : pinViews.values())
				p.finish();
			map.clear();
			pinViews.clear();
			zoneCircles.clear();
			setGroup(DAO.get(context).getCurrentGroup());
		} else if (msg.getType() == MsgType.MemberSelected) {
			// Parameter 0 means no single member: fit everyone and stop following.
			if (msg.getParam() == 0) {
				zoomToAll((int) (context.getResources().getDisplayMetrics().density * 80));
				setFollowingMemberId(0);
			} else {
				Log.d("MAP: Animating to " + msg.getParam());
				animateToMember(DAO.get(context).getCurrentGroup().getMember(msg.getParam()), DEFAULT_MEMBER_ZOOM);
				setFollowingMemberId(msg.getParam());
			}
		} else if (msg.getType() == MsgType.MemberLocationChanged && followingMemberId == msg.getParam()) {
			followMember();
		} else if (msg.getType() == MsgType.MapBottomOverlapChanged) {
			mapBottomOverlap = (int) msg.getParam();
			followMember();
		} else if (msg.getType() == MsgType.MemberDetailOpening || msg.getType() == MsgType.FlightDetailOpening) {
			setFollowingMemberId(msg.getParam());
		} else if (msg.getType() == MsgType.ZonesChanged) {
			reloadZoneCircles(DAO.get(context).getCurrentGroup());
		} else if (msg.getType() == MsgType.MapBottomOverlapChangedForFlight) {
			mapBottomOverlap = (int) msg.getParam();
			// After a flight-panel overlap change, the camera refollows only for small overlaps,
			// e.g. the 50dp sent on close, not a tall open panel of 300 px or more.
			if (mapBottomOverlap < 300) {
				followMember();
			}
		}
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Returning true consumes the click, so the map's default marker behaviour never runs.
		if (!Storage.get(context).getStartTrackViewCollapsed()) {
			return true;
		}

		MapPinView pinView = null;
		for (MapPinView p : pinViews.values()) {
			if (p.getMarker() != null && p.getMarker().equals(marker)) {
				pinView = p;
				break;
			}
		}
		if (pinView != null) {
			// Marks the member selected and posts MapPinClicked, which the flight panel listens
			// for.
			Groups.setGroupSelectedMember(DAO.get(context).getCurrentGroup(), pinView.getMember(), false);
			MsgHub.getInstance().queueMsg(MsgType.MapPinClicked, pinView.getMember().getId());
		}

		return true;
	}

	@Override
	public void onMapClick(LatLng point) {
		if (!Storage.get(context).getStartTrackViewCollapsed()) {
			return;
		}
		setFollowingMemberId(0);
	}

	@Override
	public void onMapLongClick(LatLng point) {
		if (!Storage.get(context).getStartTrackViewCollapsed()) {
			return;
		}

		MapPinView pinView = null;
		for (MapPinView mapPinView : pinViews.values()) {
			// A pin counts as pressed when both its latitude and longitude are within 0.05 degrees
			// of the press point.
			if (mapPinView.getMarker() != null
					&& Math.abs(mapPinView.getMarker().getPosition().latitude - point.latitude) < 0.05
					&& Math.abs(mapPinView.getMarker().getPosition().longitude - point.longitude) < 0.05) {
				pinView = mapPinView;
				break;
			}
		}

		// With no nearby pin, or no name entry required, the press opens the zone menu at that
		// point; otherwise it opens the name-entry screen.
		if (pinView == null || !PseudoRepository.INSTANCE.needToShowEnterNameView(context)) {
			setFollowingMemberId(0);
			zoneMenu.open(point);
		} else {
			openEnterNameActivity();
		}
	}

	private void openEnterNameActivity() {
		BaseActivity baseActivity = (BaseActivity) context;
		baseActivity.startActivity(LoginByPhoneActivity.getLaunchIntent(baseActivity, LoginByPhoneActivity.DralaRelScreen.NAME));
	}

	/**
	 * Members in REQUESTED state get no pin; existing pins are reused by member id, so repeated
	 * calls add only missing ones.
	 */
	private void setGroup(MemberGroup group) {
		if (group == null)
			return;
		for (Member m : group.getMembers()) {
			if (m.getState() == MemberState.REQUESTED) {
				continue;
			}
			if (!pinViews.containsKey(m.getId())) {
				MapPinView mpv = new MapPinView(context, map, m);
				pinViews.put(m.getId(), mpv);
			}
			updateLocationPermissionVisibility();
		}

		reloadZoneCircles(group);
	}

	/**
	 * Removes the previous circles before adding one per zone, so calling this again does not
	 * duplicate them.
	 */
	private void reloadZoneCircles(MemberGroup group) {
		for (Circle c : zoneCircles)
			c.remove();
		zoneCircles.clear();

		for (Zone zone : group.getZones()) {
			zoneCircles.add(map.addCircle(new CircleOptions().center(new LatLng(zone.Lat, zone.Lng)).radius(zone.Radius)
					.fillColor(MapUtil.getZoneColor(context, zone.Type, false)).strokeColor(MapUtil.getZoneColor(context, zone.Type, true))
					.strokeWidth(1)));
		}
	}

	/**
	 * Applies the new target at once; 0 stops following.
	 */
	public void setFollowingMemberId(long followingMemberId) {
		this.followingMemberId = followingMemberId;
		followMember();
	}

	/**
	 * Fits the camera to the largest group of located members that spans at most 45 degrees each
	 * way. The sentinel bounds (span 720) force the first pass. Each pass recomputes the bounds
	 * over members that are not requested and not at (0,0), and marks as farthest the one with the
	 * largest sum of squared distances to the rest. If the span is still too wide and more than
	 * one member remains, that member is dropped and the loop repeats. For example, three members
	 * in Europe and one in Australia: the Australian one is dropped.
	 */
	public void zoomToAll(int padding) {
		ArrayList<Member> list = new ArrayList<Member>(DAO.get(context).getCurrentGroup().getMembers());
		Storage s = Storage.get(context);

		// Max span in degrees for latitude and longitude
		final double MAX_AREA = 45;

		// Find biggest cluster of points. This makes the zoom skip far alone points.
		double minLat = 360, maxLat = -360, minLng = 360, maxLng = -360;
		Member farthest = null;
		// Are points not fitting together? Remove farthest one and try again.
		while ((farthest == null || list.size() > 1) && (Math.abs(minLat - maxLat) > MAX_AREA || Math.abs(minLng - maxLng) > MAX_AREA)) {
			if (farthest != null)
				list.remove(farthest);

			// Find mins and maxs of remaining points and the farthest one (as sum to others)
			minLat = 360;
			maxLat = -360;
			minLng = 360;
			maxLng = -360;
			farthest = null;
			double maxSum = 0;
			for (Member m1 : list) {
				boolean canSeeFlight = s.canSeeFlight(m1.getId());
				double lat = m1.getLat(canSeeFlight);
				double lng = m1.getLng(canSeeFlight);
				if (m1.getState() == MemberState.REQUESTED || (lat == 0 && lng == 0))
					continue;

				minLat = Math.min(minLat, lat);
				maxLat = Math.max(maxLat, lat);
				minLng = Math.min(minLng, lng);
				maxLng = Math.max(maxLng, lng);
				double sum = 0;
				for (Member m2 : list)
					sum += m1.squareDistanceTo(m2);
				if (sum > maxSum) {
					maxSum = sum;
					farthest = m1;
				}
			}

			// Nothing left that could be removed
			if (farthest == null)
				break;
		}

		// minLat still 360 means no member had a location, so the camera is left alone.
		if (minLat != 360) {
			LatLngBounds bounds = new LatLngBounds(new LatLng(minLat, minLng), new LatLng(maxLat, maxLng));
			animateCamera(bounds.getCenter(), computeZoomForBounds(bounds), null);
		}
	}

	/**
	 * Moves to the followed member at its current zoom (-1), throttled against recent zoom
	 * animations.
	 */
	private void followMember() {
		if (followingMemberId == 0) {
			return;
		}

		if (System.currentTimeMillis() >= lastAnimTime + MAP_ANIMATION_DURATION) {
			animateToMember(DAO.get(context).getCurrentGroup().getMember(followingMemberId), -1);
		}
	}

	private void animateToMember(Member member, float zoom) {
		if (member == null)
			return;
		boolean canSeeFlight = Storage.get(context).canSeeFlight(member.getId());
		boolean flying = member.getFlight() != null && canSeeFlight;

		MapPinView pinView = pinViews.get(member.getId());
		// Don't animate to a member without a known location
		if (member.getLat(canSeeFlight) == 0 || member.getLng(canSeeFlight) == 0 || pinView == null)
			return;

		// The zoom is applied instantly before the projection is read, so the screen-point
		// conversion below uses the new scale; changes under one level are skipped.
		if (zoom != -1 && Math.abs(map.getCameraPosition().zoom - zoom) >= 1)
			map.moveCamera(CameraUpdateFactory.zoomTo(zoom));
		Projection p = map.getProjection();
		Point mapPoint;
		if (flying) {
			LatLngBounds bounds = getFlightBounds(member.getFlight());
			mapPoint = p.toScreenLocation(bounds.getCenter());
			// A flight uses its route's fitted zoom only when an explicit zoom was asked for.
			if (zoom != -1)
				zoom = computeZoomForBounds(bounds);
		} else {
			mapPoint = p.toScreenLocation(new LatLng(member.getLat(canSeeFlight), member.getLng(canSeeFlight)));
		}

		// Shifts the target down, so the member appears higher on screen. Example: overlap 150,
		// pin height 90 gives 75 - 60 = 15 px down.
		mapPoint.y += mapBottomOverlap / 2 - pinView.getHeight() * 2 / 3;

		animateCamera(p.fromScreenLocation(mapPoint), zoom, null);
	}

	private LatLngBounds getFlightBounds(Flight flight) {
		LatLngBounds.Builder bounds = new LatLngBounds.Builder();

		bounds.include(new LatLng(flight.getOriginLat(), flight.getOriginLng()));
		bounds.include(new LatLng(flight.getDestLat(), flight.getDestLng()));

		return bounds.build();
	}

	/**
	 * Uses Web Mercator fractions of the 256 px world: latitude span from projected y, longitude
	 * span as a share of 360. A span crossing the antimeridian, e.g. SW 170 to NE -170, becomes
	 * -340 + 360 = 20 degrees. A single-point bounds gives fraction 0, an infinite zoom capped at
	 * 21, so 19.7 is returned. Width 1080 and a quarter of the world's longitude give
	 * log2(1080/256/0.25) ≈ 4.08, then 2.78.
	 */
	private float computeZoomForBounds(LatLngBounds bounds) {
		// convert Latitude related degrees to Radian
		double lat1 = latRad(bounds.northeast.latitude);
		double lat2 = latRad(bounds.southwest.latitude);

		// calculate the bounds
		double latDiff = (lat1 - lat2) / Math.PI;

		// calculate longitude bounds
		double lngDiff = bounds.northeast.longitude - bounds.southwest.longitude;
		lngDiff = lngDiff < 0 ? lngDiff + 360 : lngDiff;
		lngDiff = (lngDiff) / 360;

		// derive zoom for vertical
		float zoomVertical = zoom((int) Math.round(mapWidth * 0.8), 256, latDiff);

		// derive zoomHorizontal
		float zoomHorizontal = zoom(mapWidth, 256, lngDiff);

		// limit to the maximal zoom
		float zoom = Math.min(Math.min(zoomVertical, zoomHorizontal), 21);

		// subtract from calculated zoom, in order to add the area outside of the bounds
		return zoom - 1.3f;
	}

	/**
	 * Half the Mercator y (the log term is atanh of sin), clamped to ±π before halving; at 90
	 * degrees the log is infinite and clamps to π/2.
	 */
	private double latRad(double lat) {
		double sin = Math.sin(lat * Math.PI / 180);
		double radX2 = Math.log((1 + sin) / (1 - sin)) / 2;
		return Math.max(Math.min(radX2, Math.PI), -Math.PI) / 2;
	}

	/**
	 * Levels needed so that fraction of a worldPx-wide world fills mapPx; dividing by ln 2 gives
	 * log base 2.
	 */
	private static float zoom(double mapPx, double worldPx, double fraction) {
		// log2 with ln(2) as float
		return (float) (Math.log(mapPx / worldPx / fraction) / 0.6931472f);
	}

	/**
	 * A zoom of -1 keeps the current zoom. The call is skipped when the target is unchanged and no
	 * new zoom differs. Only zooming moves reset lastAnimTime. The saved map center carries the
	 * last explicit zoom.
	 */
	private void animateCamera(LatLng location, float newZoom, GoogleMap.CancelableCallback callback) {
		if (location == null) {
			return;
		}
		if (animatingToLat != location.latitude || animatingToLng != location.longitude
				|| (newZoom != -1 && this.animatingToZoom != newZoom)) {
			map.animateCamera(
					newZoom != -1 ? CameraUpdateFactory.newLatLngZoom(location, newZoom) : CameraUpdateFactory.newLatLng(location),
					MAP_ANIMATION_DURATION, callback);
			animatingToLat = location.latitude;
			animatingToLng = location.longitude;
			if (newZoom != -1) {
				animatingToZoom = newZoom;
				lastAnimTime = System.currentTimeMillis();
			}
			if (map != null) {
				Storage.get(context).setMapCenter(animatingToLat, animatingToLng, animatingToZoom);
			}
		}
	}

	/**
	 * Refreshes only the pin of the signed-in user, looked up by the stored user id.
	 */
	void updateLocationPermissionVisibility() {
		MapPinView mapPinView = pinViews.get(Storage.get(context).getUserID());
		if (mapPinView != null) {
			mapPinView.updateLocationPermissionVisibility();
		}
	}

}
