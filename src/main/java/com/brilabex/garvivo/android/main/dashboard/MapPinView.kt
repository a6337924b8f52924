/*
 * Renders one member's map pin as a custom view and mirrors it onto a MapController. The code-only
 * constructor inflates the pin layout, loads the avatar, places a marker at the member's location
 * and may add an accuracy circle. refreshMarker hands this view back to the marker as its info
 * window, so avatar, initials and frame changes appear on the map. setVisibility toggles marker
 * clicks and draws or clears a flight route: two polylines plus "A" and "B" endpoint markers,
 * created once by drawFlightRoute and then moved in place. Member data is looked up by memberId
 * through MemberManager on each use rather than kept.
 */
package com.brilabex.garvivo.android.main.dashboard

import android.content.Context
import android.graphics.Color
import android.location.Location
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.data.model.Flight
import com.brilabex.garvivo.android.data.model.Member
import com.brilabex.garvivo.android.utils.UserPreferences
import com.brilabex.garvivo.android.views.HttpImageView

import images.ImageCache

import app.dispatch5.GroupManager
import app.dispatch5.MemberManager

import app.events.ChangeListener
import app.events.ItemListener
import app.events.LatLng2
import app.events.MapController
import app.events.MapOverlay
import app.events.SomeMarkerOptions

import markers.InfoWindowView

import strings.MessageBuilder

class MapPinView : ConstraintLayout {

  /**
   * Both XML-inflation constructors always throw, so a pin can only be built in code with a map
   * and a member id.
   */
  constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
    throw RuntimeException("You're supposed to use (Context, SomeMap, Member) constructor")
  }

  constructor(context: Context?, attrs: AttributeSet?, defStyle: Int)
      : super(context!!, attrs, defStyle) {
    throw RuntimeException("You're supposed to use (Context, SomeMap, Member) constructor")
  }

  /**
   * With a null map only the layout and avatar are set up, and marker and accuracyCircle stay
   * null.
   */
  constructor(context: Context, map: MapController?, memberId: Long) : super(context) {

    // Copies the configuration's direction, mapping anything other than RTL to LTR, so the pin's
    // layout mirrors in right-to-left locales.
    val layoutDirection = context.resources.configuration.layoutDirection
    this.layoutDirection = if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
      View.LAYOUT_DIRECTION_RTL
    } else {
      View.LAYOUT_DIRECTION_LTR
    }

    this.map = map
    // attachToRoot is true, so the inflated views become children of this pin and the findViewById
    // calls below resolve against them.
    LayoutInflater.from(context).inflate(R.layout.dashboard_marker_member, this, true)
    avatarView = findViewById(R.id.imageView_avatar)
    badgeView = findViewById(R.id.badge)
    frameView = findViewById(R.id.frame)
    initialsView = findViewById(R.id.textView_initials)
    progressView = findViewById(R.id.progress)
    this.memberId = memberId
    // Runs before any marker exists, so the refreshMarker call at the end of updateAvatar does
    // nothing here.
    updateAvatar()
    if (map != null) {
      // The own-user-or-premium flag goes to getLat and getLng, so the coordinates chosen for the
      // marker depend on this session's access to the member.
      val isPremium = (context.applicationContext as App).userSession.isOwnUserOrPremium(memberId)
      val location = Location("")
      // The member must exist here; !! throws if MemberManager has no entry for the id.
      val member = MemberManager.findMember(memberId)!!
      location.latitude = member.getLat(isPremium)
      location.longitude = member.getLng(isPremium)
      marker = map.addMarker(
          SomeMarkerOptions(
              null,
              null,
              location,
              .5f,
              1f,
              1,
              false
          )
      )
      // Starts at 1, the same alpha updateSelection gives an unselected pin.
      marker!!.setAlpha(1.0f)
      val accuracyMember = MemberManager.findMember(this.memberId)
      // The accuracy circle follows the user's map setting
      if (UserPreferences.getInstance(context)
              .isMapAccuracyVisible && accuracyCircle == null
      ) {
        // The radius is the accuracy clamped at zero, so -5 gives 0 and 25 gives 25; the third
        // argument is true only when accuracy is above 10.
        accuracyCircle = this.map!!.addCircle(
            marker!!.position,
            Math.max(0, accuracyMember!!.accuracy),
            accuracyMember.accuracy > 10
        )
      } else if (!UserPreferences.getInstance(context)
              .isMapAccuracyVisible && accuracyCircle != null
      ) {
        accuracyCircle!!.onOpen()
        accuracyCircle = null
      }
    }
  }

  /**
   * Assigned only by the code constructor; later overlay calls use it with !!.
   */
  private var map: MapController?
  var marker: MapOverlay? = null
    private set
  var accuracyCircle: ChangeListener? = null
  /**
   * Route leg from the flight's origin to its actual position; routeLineSecond holds the leg from
   * the actual position to the destination.
   */
  private var routeLineFirst: ItemListener? = null
  private var routeLineSecond: ItemListener? = null
  /**
   * Endpoint markers whose info windows read "A" (origin) and "B" (destination).
   */
  private var originMarker: MapOverlay? = null
  private var destinationMarker: MapOverlay? = null
  private val avatarView: HttpImageView?
  private val badgeView: AppCompatImageView?
  private val frameView: AppCompatImageView?
  private val initialsView: TextView?
  private val progressView: View?
  val memberId: Long?
  private var currentIconRes: Int = 0

  /**
   * Closes both route lines and removes both endpoint markers, then nulls each field so the next
   * drawFlightRoute creates them anew instead of updating. Every step is null-guarded, so a
   * repeated call has no further effect.
   */
  fun clearOverlays() {
    routeLineFirst?.onClose()
    routeLineFirst = null
    routeLineSecond?.onClose()
    routeLineSecond = null
    originMarker?.remove()
    originMarker = null
    destinationMarker?.remove()
    destinationMarker = null
  }

  /**
   * Re-registers this view as the marker's info window and shows it, so the map renders the pin's
   * current state. An IllegalArgumentException from either call is swallowed, and nothing happens
   * without a marker.
   */
  fun refreshMarker() {
    if (marker != null) {
      try {
        marker?.setInfoWindowView(this)
        marker!!.showInfoWindow()
      } catch (ignored: IllegalArgumentException) {
      }
    }
  }

  override fun setVisibility(visibility: Int) {
    super.setVisibility(visibility)
    // 0 is View.VISIBLE; INVISIBLE and GONE both take the clearing branch.
    val visibleFlag = visibility == 0
    marker?.setClickable(visibleFlag)
    if (visibleFlag) {
      val member = MemberManager.findMember(memberId)
      // Uses the member's firstFlight; a null member or flight makes drawFlightRoute clear the
      // route.
      drawFlightRoute(member?.firstFlight)
    } else {
      clearOverlays()
    }
  }

  /**
   * A non-null flight requires a marker, since marker!! is read first. A null flight or hidden
   * marker clears all route overlays. Otherwise each line and endpoint marker is created on first
   * use and then updated through onItems or setOverlayPosition, so repeated calls never add
   * duplicates. The two options objects are built on every call but only used when a marker is
   * created.
   */
  fun drawFlightRoute(flight: Flight?) {
    if (flight != null && marker!!.isVisible) {
      val origin = LatLng2(flight.originLat, flight.originLng)
      val actual = LatLng2(flight.actualLat, flight.actualLng)
      val dest = LatLng2(flight.destLat, flight.destLng)
      if (routeLineFirst == null) {
          routeLineFirst = map!!.addPolyline(
              Color.parseColor("#bd5bc9"),
              origin,
              actual
          )
      } else {
          routeLineFirst?.onItems(listOf(origin, actual))
      }
      if (routeLineSecond == null) {
          // Same colour digits as the first leg with a leading alpha pair, the #AARRGGBB form
          // Color.parseColor accepts.
          routeLineSecond = map!!.addPolyline(
              Color.parseColor("#70bd5bc9"),
              actual,
              dest
          )
      } else {
          routeLineSecond?.onItems(listOf(actual, dest))
      }
      val originLocation = Location("")
      originLocation.setLatitude(origin.lat)
      originLocation.setLongitude(origin.lng)
      val originMarkerOptions = SomeMarkerOptions(
          null,
          null,
          originLocation,
          .5f,
          .5f,
          6,
          false
      )
      val destLocation = Location("")
      destLocation.setLatitude(dest.lat)
      destLocation.setLongitude(dest.lng)
      val destMarkerOptions = SomeMarkerOptions(
          null,
          null,
          destLocation,
          .5f,
          .5f,
          6,
          false
      )
      if (originMarker == null) {
        originMarker = map!!.addMarker(originMarkerOptions)
        originMarker?.setInfoWindowView(InfoWindowView(context, "A"))
      } else {
        originMarker?.setOverlayPosition(origin)
      }
      if (destinationMarker == null) {
        destinationMarker = map!!.addMarker(destMarkerOptions)
        destinationMarker?.setInfoWindowView(InfoWindowView(context, "B"))
      } else {
        destinationMarker?.setOverlayPosition(dest)
      }
    } else {
      clearOverlays()
    }
  }

  /**
   * Returns early when the member is unknown. The avatar reloads when the URL differs from the one
   * shown or the cached copy is older than imageUpdated, e.g. a cached timestamp of 100 against
   * imageUpdated 200. Initials are blanked for custom avatars, then the marker is refreshed.
   */
  fun updateAvatar() {
    val member: Member = MemberManager.findMember(memberId) ?: return
    val url = MessageBuilder.withParams(
        member.getImageURL(),
        "?circle&56dp"
    )
    if ((url != avatarView?.getImageUrl() || ImageCache.cachedTimestamp(url) < member.imageUpdated) && avatarView != null) {
      avatarView.load(url, member.imageUpdated, app.dashboard.MainNavigationHandler(this, 15))
    }
    initialsView?.text = if (member.hasCustomAvatar()) "" else member.getInitials()
    refreshMarker()
  }

  /**
   * A pin is selected when its memberId equals the selected member of the selected group. The
   * frame changes, with a marker refresh, only when the drawable differs from currentIconRes.
   * Alpha is set on every call, and updateAvatar always runs and refreshes the marker again.
   */
  fun updateSelection() {
      val selectedGroup = GroupManager.getSelectedGroup()
      val selectedMemberId = selectedGroup?.getSelectedMember()?.getID()
      val isSelected = this.memberId == selectedMemberId
      val iconRes = if (isSelected) {
          R.drawable.map_pin_frame_selected
      } else {
          R.drawable.map_pin_frame
      }
      if (this.currentIconRes != iconRes) {
          this.frameView?.setImageResource(iconRes)
          this.currentIconRes = iconRes
          refreshMarker()
      }
      this.marker?.setAlpha(if (isSelected) {
          2f
      } else {
          1f
      })
      updateAvatar()
  }
}
