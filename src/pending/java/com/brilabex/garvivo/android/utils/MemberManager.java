/*
 * Keeps map markers and accuracy circles in step with a list of family members, and drives a
 * rotary selector that picks which member the camera follows. Member lists arrive through update.
 * The first list is walked one member every 200 ms by updateNextMember, and later lists are
 * handled in one pass. Both paths end in finalizeUpdate, which hides markers of unconfirmed
 * members and replays any list that arrived during the walk. Each member's pin is a MapPinView
 * held in mapPinViewsCache; when a view changes it is marked dirty and its bitmap descriptor is
 * pushed to the marker, with markers, circles, progress IDs and followingMemberId all keyed by
 * member ID.
 */
package com.brilabex.garvivo.android.utils;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.brilabex.garvivo.android.R;
import com.brilabex.garvivo.android.utils.Model.FamilyMember;
import com.brilabex.garvivo.android.views.HttpImageView;
import com.brilabex.garvivo.android.views.MapPinView;
import com.brilabex.garvivo.android.views.MemberRotary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MemberManager {
    private GoogleMap map;
    private MemberRotary rotary;
    private Button rotaryButton;
    private View progressView;
	private Handler handler = new Handler();
    private boolean accuraciesVisible = false;
    private boolean firstUpdate = true;
	/**
	 * Marker per member ID; entries are added only by the private update once a member has a
	 * non-zero position, and are dropped only by clear.
	 */
	private HashMap<Long,Marker> userMarkers = new HashMap<Long,Marker>();
	/**
	 * Accuracy circle per member ID, created only while accuraciesVisible is set.
	 */
	private HashMap<Long,Circle> userAccuracies = new HashMap<Long,Circle>();
	private ViewBitmapRendererCache mapPinViewsCache = new ViewBitmapRendererCache();
	/**
	 * Non-null only while the first-update walk is running; update uses it as a busy flag and
	 * finalizeUpdate resets it.
	 */
	private ArrayList<FamilyMember> members;
    /**
     * Latest list received while busy; only the most recent one is kept, and finalizeUpdate
     * replays it.
     */
    private ArrayList<FamilyMember> pendingMembers;

    /**
     * IDs whose pin shows a progress indicator; setPinProgress adds each ID at most once.
     */
    private ArrayList<Long> pendingLocRequests = new ArrayList<Long>();

    /**
     * ID whose marker the camera tracks when it moves; 0 means none.
     */
    private long followingMemberId;

    /**
     * Height in pixels of whatever covers the bottom of the map, used by animateToMember to shift
     * the camera target.
     */
    private int mapBottomOverlap;
    /**
     * Position in members of the next member for updateNextMember; -1 until the first update
     * starts.
     */
    private int nextUpdateIndex = -1;
	
    public MemberManager(GoogleMap map, MemberRotary rotary, Button rotaryButton, View progressView) {
        this.map = map;
        this.rotary = rotary;
        this.rotaryButton = rotaryButton;
        this.progressView = progressView;

		// Hidden until finalizeUpdate of the first update calls toggleRotary.
		rotary.setVisibility(View.INVISIBLE, 0, 0);
		
		rotary.setOnClickListener(new MemberRotary.OnClickListener() {
			@Override
			public void onClick(FamilyMember member) {
				onRotarySelected(member);
			}
		});

        // remove loading progress after some time
        handler.postDelayed(removePinProgress, 30000L);
    }

    public FamilyMember getSelectedMember() {
        return rotary.getSelectedMember();
    }

    /**
     * Acts only when a different member is chosen, so reselecting the current one neither scrolls
     * nor moves the camera.
     */
    public void setSelectedMember(FamilyMember member) {
        FamilyMember selectedMember = getSelectedMember();
        if (selectedMember == null || !selectedMember.equals(member)) {
            rotary.scrollTo(member, true);
            onRotarySelected(member);
        }
    }

    public boolean areAccuraciesVisible() {
        return accuraciesVisible;
    }

    public void setAccuraciesVisible(boolean visible) {
        accuraciesVisible = visible;
    }

    /**
     * Re-centres on the followed member because the offset in animateToMember depends on this
     * size.
     */
    public void setMapBottomOverlapSize(int size) {
        mapBottomOverlap = size;
        if (followingMemberId != 0)
            animateToMember(followingMemberId);
    }

    /**
     * Adding and removing are guarded by membership in pendingLocRequests, so repeating the same
     * value does nothing. The icon is regenerated only when showProgress reports a change and a
     * marker exists. If no pin view is cached yet, only the list changes, and the private update
     * applies the indicator when it builds the view.
     */
    public void setPinProgress(long memberId, boolean visible) {
        if (visible && !pendingLocRequests.contains(memberId)) {
            pendingLocRequests.add(memberId);

            MapPinView pinView = (MapPinView) mapPinViewsCache.getView(memberId);
            if (pinView != null && pinView.showProgress(true)) {
                mapPinViewsCache.markDirty(memberId);

                Marker marker = userMarkers.get(memberId);
                if (marker != null) {
                    marker.setIcon(mapPinViewsCache.getBitmapDescriptor(memberId));
                }
            }
        } else if (!visible && pendingLocRequests.contains(memberId)){
            // memberId is a long, so it is boxed and remove(Object) drops the ID rather than an
            // index.
            pendingLocRequests.remove(memberId);

            MapPinView pinView = (MapPinView) mapPinViewsCache.getView(memberId);
            if (pinView != null && pinView.showProgress(false)) {
                mapPinViewsCache.markDirty(memberId);

                Marker marker = userMarkers.get(memberId);
                if (marker != null) {
                    marker.setIcon(mapPinViewsCache.getBitmapDescriptor(memberId));
                }
            }
        }
    }

    /**
     * Passing 0 stops following without moving the camera.
     */
    public void setFollowingMemberId(long followingMemberId) {
        this.followingMemberId = followingMemberId;
        if (followingMemberId != 0) {
            animateToMember(followingMemberId);
        }
    }

	/**
	 * Zoom 0 keeps the current zoom and applies the bottom-overlap offset; the member then becomes
	 * the one followed.
	 */
	private void onRotarySelected(FamilyMember member) {
		rotaryButton.setText(member.Name);
		zoomTo(member, 0.0f);
        followingMemberId = member.ID;
	}

	// remove marker progress after some time
	private final Runnable removePinProgress = new Runnable() {
		@Override
		public void run() {
			for(long memberId: pendingLocRequests) {
                MapPinView pinView = (MapPinView) mapPinViewsCache.getView(memberId);
                if (pinView != null && pinView.showProgress(false)) {
                    mapPinViewsCache.markDirty(memberId);

                    Marker marker = userMarkers.get(memberId);
                    if (marker != null) {
                        marker.setIcon(mapPinViewsCache.getBitmapDescriptor(memberId));
                    }
                }
			}
            // Cleared after the loop, since removing entries while iterating the list would throw.
            pendingLocRequests.clear();
		}
	};
	
	/**
	 * Only references, cached views and the pending timeout are dropped; the markers and circles
	 * themselves are not removed from the map here.
	 */
	public void clear() {
		handler.removeCallbacks(removePinProgress);
		userMarkers.clear();
		userAccuracies.clear();
		mapPinViewsCache.clear();
	}

	/**
	 * A non-zero zoom centres on the member at that zoom; zero keeps the zoom and offsets by the
	 * bottom overlap. A member at exactly 0,0 counts as having no location, so the camera stays
	 * put. Every pin's selected flag is then refreshed, so only this member's pin is drawn as
	 * selected.
	 */
	public void zoomTo(FamilyMember member, float zoom) {
		if (member == null) {
			return;
		}

		if (member.Lat != 0 || member.Lng != 0) {
			if (zoom != 0.0f) {
				map.animateCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(member.Lat, member.Lng), zoom));
			} else {
                animateToMember(member);
            }
		}
		
		for(long memberId : userMarkers.keySet()) {
			MapPinView pinView = (MapPinView) mapPinViewsCache.getView(memberId);
			// Only the selection flag is passed; the icon is regenerated when setMember reports a
			// change.
			if (pinView != null && pinView.setMember(null, member.ID == memberId, null)) {
				mapPinViewsCache.markDirty(memberId);

				Marker marker = userMarkers.get(memberId);
				marker.setIcon(mapPinViewsCache.getBitmapDescriptor(memberId));				
			}
		}
	}

    /**
     * Finds the member among the rotary's child views by their FamilyMember tags, so a member with
     * no such child is not animated to.
     */
    private void animateToMember(long memberId) {
        for(int i = 0; i < rotary.getChildCount(); ++i) {
            Object tag = rotary.getChildAt(i).getTag();
            if (tag instanceof FamilyMember) {
                FamilyMember familyMember = (FamilyMember)tag;
                if (familyMember.ID == memberId) {
                    animateToMember(familyMember);
                    break;
                }
            }
        }
    }

    /**
     * Converts the position to screen pixels, moves that point down by half the overlap minus half
     * the pin height, and centres the camera on it converted back to LatLng. Example: overlap 400
     * px and pin 80 px give 200 - 40 = 160, so the member ends up 160 px above the centre. Without
     * a cached pin view nothing happens.
     */
    private void animateToMember(FamilyMember member) {
        if (member == null)
            return;

        MapPinView pinView = (MapPinView) mapPinViewsCache.getView(member.ID);
        if (member.Lat != 0 || member.Lng != 0) {
            if (pinView != null) {
                Projection projection = map.getProjection();
                Point locPoint = projection.toScreenLocation(new LatLng(member.Lat, member.Lng));
                locPoint.y += mapBottomOverlap / 2 - pinView.getHeight() / 2;
                map.animateCamera(CameraUpdateFactory.newLatLng(
                        projection.fromScreenLocation(locPoint)));
            }
        }
    }

	public void zoomTo(ArrayList<FamilyMember> members, int padding) {
		// Sentinels outside the coordinate range make the loop test true, so at least one pass
		// runs; minLat still 360 afterwards means no member had a location.
		double minLat = 360, maxLat = -360, minLng = 360, maxLng = -360;
		ArrayList<FamilyMember> membersCopy = new ArrayList<FamilyMember>(members);
		
		FamilyMember loner = null;
		
		// remove items that are far away from the rest
		while(Math.abs(minLat - maxLat) > 45 || Math.abs(minLng - maxLng) > 45) {
			if (loner != null) {
				membersCopy.remove(loner);
			}

			// Each pass recomputes bounds over the remaining located members and picks as loner
			// the one with the largest summed squared distance to the others; the next pass
			// removes it while the span exceeds 45 degrees in latitude or longitude. Example:
			// three members in one city and one 90 degrees away: the far one has the largest sum
			// and the span is over 45, so it is removed and the next pass ends the loop.
			loner = null;
			minLat = 360;
			maxLat = -360;
			minLng = 360;
			maxLng = -360;
			double maxSqDist = 0;
			for(FamilyMember member : membersCopy) {
				if (member.Lat == 0 && member.Lng == 0) {
					continue;
				}
				minLat = Math.min(minLat, member.Lat);
				maxLat = Math.max(maxLat, member.Lat);
				minLng = Math.min(minLng, member.Lng);
				maxLng = Math.max(maxLng, member.Lng);

				double sqDist = 0;
				for(FamilyMember member2 : membersCopy) {
					sqDist += member.squareDistanceTo(member2);
				}
				if (sqDist > maxSqDist) {
					maxSqDist = sqDist;
					loner = member;
				}
			}

			// nothing left that could be removed
			if (loner == null) {
				// With no loner there is nothing left to remove, which also ends the loop when no
				// member has a location.
				break;
			}
		}
		
		// Padding is in pixels around the fitted bounds.
		if (minLat != 360) {
			map.animateCamera(CameraUpdateFactory.newLatLngBounds(
					new LatLngBounds(new LatLng(minLat, minLng), new LatLng(maxLat, maxLng)), padding));
		}
	}
	
	/**
	 * Linear search by marker equality; 0 means the marker belongs to no member.
	 */
	public long getMemberId(Marker marker) {
		for(Map.Entry<Long,Marker> entry : userMarkers.entrySet()) {
			if (entry.getValue().equals(marker)) {
				return entry.getKey();
			}
		}
		
		return 0;
	}

	/**
	 * 0 shows every marker and circle; any other ID shows only that member's.
	 */
	public void showMemberMapPin(long userId) {
		for(long id : userMarkers.keySet()) {
			userMarkers.get(id).setVisible(userId == 0 || id == userId);
		}		
		for(long id : userAccuracies.keySet()) {
			userAccuracies.get(id).setVisible(userId == 0 || id == userId);
		}
	}
		
	/**
	 * A tap during a rotary animation does nothing. Hiding stops following. With zoomToUsers,
	 * showing zooms to the selected member at level 15, and hiding fits all stored family members
	 * with 80 dp of padding converted to pixels.
	 */
	public void toggleRotary(boolean zoomToUsers) {
		if (rotary.isAnimating()) {
			return;
		}
		
		final boolean show = rotary.getVisibility() != View.VISIBLE;
		
		if (!show) {
            setFollowingMemberId(0);
		}
		
		rotaryButton.setBackgroundResource(show ?
				R.drawable.btn_members_pressed :
				R.drawable.btn_members);
		
		rotaryButton.setText(show && rotary.getSelectedMember() != null ?
				rotary.getSelectedMember().Name :
				rotary.getResources().getString(R.string.map_menu_family));
		
		rotary.setVisibility(show ? View.VISIBLE : View.GONE, 200, 50);

		if (zoomToUsers) {
			if (show) {
				zoomTo(rotary.getSelectedMember(), 15.0f);
			} else {
				zoomTo(Storage.get(rotary.getContext()).getFamilyMembers(),
						(int)(80.0f * rotary.getResources().getDisplayMetrics().density));
			}
		}
	}
	
	/**
	 * Empty lists are ignored, and during a first-update walk the list is parked in
	 * pendingMembers. The first call shows progress on every pin except the current user's and
	 * starts the walk; later calls update all members at once. A member with State 0 gets no
	 * rotary slot and its marker is hidden by finalizeUpdate.
	 */
	public void update(final Context context, ArrayList<FamilyMember> members) {
        if (members.size() == 0) {
            return;
        } else if (this.members != null) {
            pendingMembers = members;
            return;
        }

        if (firstUpdate) {
            for(FamilyMember member : members) {
                if (member.ID != Storage.get(rotary.getContext()).getUserID()) {
                    setPinProgress(member.ID, true);
                }
            }

            this.members = members;
            nextUpdateIndex = 0;
            updateNextMember();
            return;
        }

        // Confirmed members get consecutive slots, skipping State 0: states 1, 0, 1 fill slots 0
        // and 1. force is true, so pin views are created for new members.
        int confirmedMembers = 0;
        for(FamilyMember member : members) {
            if (member.State == 0) {
                continue;
            }

            rotary.updateMember(member, confirmedMembers);
            update(rotary.getContext(), member, false, true);

            ++confirmedMembers;
        }

        finalizeUpdate(members, confirmedMembers);
	}

    /**
     * Handles one member per call and reschedules itself on the rotary 200 ms later, recounting
     * the confirmed index from the start of the list each time. Past the end it counts confirmed
     * members and finalizes.
     */
    private void updateNextMember() {
        if (nextUpdateIndex >= members.size()) {
            int confirmedMembers = 0;
            for(FamilyMember member : members) {
                if (member.State == 0) {
                    continue;
                }
                ++confirmedMembers;
            }
            finalizeUpdate(members, confirmedMembers);
        } else {
            FamilyMember member = members.get(nextUpdateIndex);
            if (member.State != 0) {
                int confirmedIndex = 0;
                for(int i = 0; i < nextUpdateIndex; ++i) {
                    if (members.get(i).State != 0) {
                        ++confirmedIndex;
                    }
                }
                rotary.updateMember(member, confirmedIndex);
                update(rotary.getContext(), member, false, true);
            }
            ++nextUpdateIndex;
            rotary.postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateNextMember();
                }
            }, 200);
        }
    }

    private void finalizeUpdate(ArrayList<FamilyMember> members, int confirmedMembers) {
        rotary.finalizeUpdate(confirmedMembers);

        // on first update show the rotary and hide the progress
        if (firstUpdate) {
            firstUpdate = false;
            toggleRotary(true);
            if (progressView != null) {
                progressView.setVisibility(View.GONE);
            }
        }

        // hide unconfirmed members
        for(long memberId : userMarkers.keySet()) {
            // A marker is shown only for a member in this list with a non-zero State; an ID absent
            // from the list counts as unconfirmed.
            FamilyMember member = null;
            for(FamilyMember member2 : members) {
                if (member2.ID == memberId) {
                    member = member2;
                    break;
                }
            }

            Marker marker = userMarkers.get(memberId);
            if ((member == null || member.State == 0) && marker.isVisible()) {
                marker.setVisible(false);
            } else if (member != null && member.State != 0 && !marker.isVisible()) {
                marker.setVisible(true);
            }
        }
        // Circles are only hidden here; showing them again is left to the private update, which
        // follows accuraciesVisible.
        for(long memberId : userAccuracies.keySet()) {
            FamilyMember member = null;
            for(FamilyMember member2 : members) {
                if (member2.ID == memberId) {
                    member = member2;
                    break;
                }
            }

            Circle accuracy = userAccuracies.get(memberId);
            if ((member == null || member.State == 0) && accuracy.isVisible()) {
                accuracy.setVisible(false);
            }
        }

        // process pending update request
        if (this.members != null) {
            // Only the walk sets members, so this runs after the first update; because firstUpdate
            // was cleared above, the parked list is handled as a normal one-pass update.
            this.members = null;
            if (pendingMembers != null) {
                update(rotary.getContext(), pendingMembers);
                pendingMembers = null;
            }
        }
    }

	/**
	 * The public form never creates a pin view, so a member not yet seen in a list update is
	 * ignored.
	 */
	public void update(Context context, final FamilyMember member, boolean forceAnim) {
        update(context, member, forceAnim, false);
	}

    /**
     * With force a missing pin view is created; without it the call returns early. The view is
     * marked dirty when setMember or showProgress reports a change. When an existing marker moves,
     * the camera follows a followed member and a 500 ms MarkerAnimator starts for other members,
     * or for the current user only with forceAnim.
     */
    private void update(Context context, final FamilyMember member, boolean forceAnim, boolean force) {
        final LatLng latLng = new LatLng(member.Lat, member.Lng);
        MapPinView pinView = (MapPinView) mapPinViewsCache.getView(member.ID);
        if (pinView == null) {
            if (!force) {
                return;
            }
            pinView = new MapPinView(context);
            mapPinViewsCache.put(member.ID, pinView);
        }

		final MarkerOptions markerOptions = new MarkerOptions().position(latLng);

		boolean updated = pinView.setMember(member, member.equals(rotary.getSelectedMember()),
                new HttpImageView.OnDataLoadedListener() {
                    @Override
                    public void onDataLoaded() {
                        // Runs when the pin image finishes loading, so the icon is regenerated
                        // again at that point.
                        mapPinViewsCache.markDirty(member.ID);

                        Marker marker = userMarkers.get(member.ID);
                        if (marker != null) {
                            marker.setIcon(mapPinViewsCache.getBitmapDescriptor(member.ID));
                        }
                    }
                });
		if (pinView.showProgress(pendingLocRequests.contains(member.ID))) {
            updated = true;
        }
        if (updated) {
			mapPinViewsCache.markDirty(member.ID);
		}

		Marker marker = userMarkers.get(member.ID);
		if (marker == null) {
			if (member.Lat == 0 && member.Lng == 0) {
				// With no location and no marker the method stops before the circle code, which
				// needs the marker's position.
				return;
			}

			marker = map.addMarker(markerOptions.icon(mapPinViewsCache.getBitmapDescriptor(member.ID)));
			userMarkers.put(member.ID, marker);
		} else {
			if (!marker.getPosition().equals(markerOptions.getPosition())){
				marker.setPosition(markerOptions.getPosition());
                if (followingMemberId == member.ID) {
                    animateToMember(member);
                }
				if (member.ID != Storage.get(rotary.getContext()).getUserID() || forceAnim) {
					new MarkerAnimator(marker, 500);
				}
			} else if (forceAnim) {
                new MarkerAnimator(marker, 500);
			}
			
			if (mapPinViewsCache.isDirty(member.ID)) {
				marker.setIcon(mapPinViewsCache.getBitmapDescriptor(member.ID));
			}
		}
		
		// The circle follows accuraciesVisible: it is created on demand with the member's Accuracy
		// as radius, toggled when the flag changes, and its centre and radius are synced only
		// while visible.
		Circle accuracy = userAccuracies.get(member.ID);
		if (accuracy == null && accuraciesVisible) {
			accuracy = map.addCircle(new CircleOptions()
					.strokeColor(0x1f0000ff).strokeWidth(1.0f).fillColor(0x070000ff)
					.center(marker.getPosition()).radius(member.Accuracy));
			userAccuracies.put(member.ID, accuracy);
		} else if (accuracy != null){
			if (accuracy.isVisible() && !accuraciesVisible) {
				accuracy.setVisible(false);
			} else if (!accuracy.isVisible() && accuraciesVisible) {
				accuracy.setVisible(true);
			}
			if (accuracy.isVisible() && !accuracy.getCenter().equals(marker.getPosition())) {
				accuracy.setCenter(marker.getPosition());
			}
			if (accuracy.isVisible() && accuracy.getRadius() != member.Accuracy) {
				accuracy.setRadius(member.Accuracy);
			}
		}
	}
}
