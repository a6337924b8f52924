/*
 * Owns the member map. It keeps one MapPin per mappable id, draws the selected group's zone
 * circles, and moves the camera to one member, one flight, or all confirmed members. The init
 * block sets up the host map: it routes marker taps and long presses to MapEventHandler and
 * restores the saved center and zoom. updateMappable creates and refreshes pins, and showGroup
 * redraws zones and fits the bounds on its first call. setCenter moves the camera and saves it,
 * and refreshMember and showMember focus a member, with a one-second pause after each zoomed
 * focus.
 */
package app.dashboard

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.location.Location
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.brilabex.garvivo.android.data.model.Member
import com.brilabex.garvivo.android.data.model.MemberGroup
import com.brilabex.garvivo.android.data.model.MemberState
import com.brilabex.garvivo.android.main.dashboard.MapPinView
import app.map.GeoPoint
import app.map.MapBounds
import app.events.MapController as MapHost
import app.events.CameraUpdateRequest
import app.events.LatLng2
import app.map.MapOptions
import app.events.ChangeListener
import com.brilabex.garvivo.android.utils.MapUtil
import app.events.MapType
import app.map.ProjectionAdapter
import dashboardmap.MapPin
import dashboardmap.MemberMappable
import app.mapitems.Mappable
import app.mapitems.Mappable as MemberFilter
import app.mapitems.GroupPickable as AllFilter
import app.background.FeatureFlags
import app.dispatch5.MemberManager as MemberRepository
import app.dispatch5.GroupManager
import textactions.DispatchingInvoker
import app.paywall.compose.ScreenNameLoader
import com.brilabex.garvivo.android.utils.UserPreferences as AppPreferences
import app.events.MarkerHandle
import com.brilabex.garvivo.android.utils.UserPreferences
import com.brilabex.garvivo.android.utils.MarkerAnimator
import com.brilabex.garvivo.android.utils.LocationUtils
import kotlin.math.abs
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.sin

/**
 * Draws member pins and zone overlays on the map, moves the camera to members
 * and forwards map gestures back to the view model.
 */
class MemberMapController(
    val context: Context,
    val mapHost: MapHost?,
    val viewModel: MapViewModel,
    val badgeManager: BadgeResolver
) {

    /**
     * Member id last stored by refreshMember; 0 means none.
     */
    var memberId: Long = 0
    val zoneOverlays: ArrayList<ChangeListener> = ArrayList()
    /**
     * Set only when setCenter applies a real zoom. refreshMember ignores requests made within 1000
     * ms of it.
     */
    var lastFocusTime: Long = 0
    /**
     * Last camera target from setCenter. It is compared to skip repeated moves and is saved to
     * preferences.
     */
    var centerLat: Double = 0.0
    var centerLng: Double = 0.0
    var zoom: Float = 0f
    /**
     * 50 dp in pixels, assigned in init. It is used for map padding, for the vertical pin shift in
     * showMember and for bounds padding.
     */
    val pinYOffset: Int
    /**
     * showMember looks pins up with the key "member_" plus the member ID.
     */
    val pins: HashMap<String, MapPin> = HashMap()
    /**
     * Lets only the first showGroup call with a group fit the bounds and refresh.
     */
    var firstLoad: Boolean = true
    val prefs = AppPreferences.getInstance(context)
    var filter: MemberFilter = AllFilter
    /**
     * Created on first access; MapEventHandler and latLngLive cast its value to EventStream.
     */
    val mapState: Lazy<Any?> = lazy(ScreenNameLoader(20))
    val screenHeight: Int = context.resources.displayMetrics.heightPixels
    val screenWidth: Int = context.resources.displayMetrics.widthPixels
    /**
     * The cast throws if context is not an Activity.
     */
    val activity: Activity get() = context as Activity
    /** The taps on the map, as MapEventHandler emits them. */
    val latLngLive: app.model.EventStream get() = mapState.value as app.model.EventStream

    /**
     * Delegates to refreshMember, so a nonzero id focuses that member and 0 only resets memberId.
     */
    fun clearSelection(memberId: Long) = refreshMember(memberId)

    /**
     * A newZoom of -1 means keep the current zoom; a null position does nothing.
     */
    fun setCenter(position: GeoPoint?, newZoom: Float) {
        if (position == null) return
        val lng = position.longitude
        val lat = position.latitude
        // With the center unchanged, the move is skipped when zoom is -1 or equals the stored
        // zoom. A new center always moves the camera.
        if (centerLat == lat && centerLng == lng) {
            if (newZoom == -1.0f) return
            if (zoom == newZoom) return
        }
        val location = Location("")
        location.latitude = lat
        location.longitude = lng
        val cameraPosition = MapOptions(location, newZoom)
        // mapHost must be non-null here, and -1 becomes a null zoom in the request.
        mapHost!!.moveCameraUpdate(CameraUpdateRequest(LatLng2(lat, lng), if (newZoom == -1.0f) null else newZoom))

        centerLat = lat
        centerLng = lng
        // Only a real zoom updates the stored zoom and starts the pause that refreshMember checks.
        if (newZoom != -1.0f) {
            zoom = newZoom
            lastFocusTime = System.currentTimeMillis()
        }

        // The center is saved as floats, so a restored center loses precision. The saved zoom is
        // the last real zoom.
        prefs.sharedPreferences.edit()
            .putFloat("MapCenterLat", centerLat.toFloat())
            .putFloat("MapCenterLng", centerLng.toFloat())
            .putFloat("MapZoom", zoom).apply()
    }

    /**
     * Focuses a member's pin. When the member has a first flight and is the own user or premium,
     * it focuses the flight's center instead.
     */
    fun showMember(gmi: Member?, zoomLevel: Float) {
        var targetZoom = zoomLevel
        if (gmi == null) return
        val flightEnabled = UserPreferences.getInstance(context).isOwnUserOrPremium(gmi.getID())
        val useFlight = (gmi.firstFlight != null) && flightEnabled
        val mappin = pins["member_" + gmi.getID()]
        // A member with no pin, or with a latitude or longitude of exactly 0, is ignored.
        if (gmi.getLat(
                flightEnabled
            ) == 0.0 || gmi.getLng(flightEnabled) == 0.0 || mappin == null
        ) {
            return
        }
        // A requested zoom within one level of the camera's current zoom is not applied here.
        if (targetZoom != -1.0f && abs(mapHost!!.getCameraPosition2().zoom - targetZoom) >= 1.0f) {
            mapHost!!.zoomTo(targetZoom)
        }
        // Positions go to screen pixels so the point can be shifted vertically and converted back.
        val projCont: ProjectionAdapter = ProjectionAdapter(mapHost!!.getProjection())

        val p: Point?
        if (useFlight) {
            var finalBounds: MapBounds? = null

            // Build bounds from the first flight
            gmi.firstFlight?.let { f ->
                val locations = listOf(
                    GeoPoint(f.originLat, f.originLng).toLocation(),
                    GeoPoint(f.actualLat, f.actualLng).toLocation(),
                    GeoPoint(f.destLat, f.destLng).toLocation()
                )
                // Bounds cover the origin, actual and destination points of the flight.
                val fitBoundsMap = MapBounds().fromLocations(locations)
                finalBounds = fitBoundsMap
            }

            val center = finalBounds?.getCenter()
            p = projCont.toScreenPoint(center!!)
            if (targetZoom != -1.0f) {
                // zoom at which the flight bounds fill 70% of the screen, capped at 18
                finalBounds?.let { cBounds ->
                    val northMerc = mercatorY(cBounds.northEast!!.latitude)
                    val southMerc = mercatorY(cBounds.southWest!!.latitude)
                    // mercatorY returns half the clamped projected y, so dividing the difference
                    // by PI gives the route's share of the world map height.
                    val latFraction = (northMerc - southMerc) / Math.PI
                    var lngDiff = cBounds.northEast!!.longitude - cBounds.southWest!!.longitude
                    // A span that crosses the antimeridian comes out negative and is wrapped. For
                    // example, SW 170 and NE -170 give -340 + 360 = 20 degrees.
                    if (lngDiff < 0.0) { lngDiff += 360.0 }
                    val lngFraction = lngDiff / 360.0
                    val tileSize: Double = 256.0
                    // For example, a 9 degree span gives lngFraction 0.025. With a width of 1080
                    // px, 756 / 256 / 0.025 = 118.1, which is about zoom 6.88.
                    val lngZoom: Double = Math.log(screenWidth * 0.7 / tileSize / lngFraction) / Math.log(2.0)
                    val latZoom: Double = Math.log(screenHeight * 0.7 / tileSize / latFraction) / Math.log(2.0)
                    val correctedMaxZoom = minOf(minOf(latZoom.toFloat(), lngZoom.toFloat()), 18f)
                    // The smaller zoom is lowered by 1.3 levels, so 6.88 becomes 5.58 and a wider
                    // area is shown.
                    targetZoom = correctedMaxZoom - 1.3f
                }
            }
        } else {
            p = projCont.toScreenPoint(GeoPoint(gmi.getLat(flightEnabled), gmi.getLng(flightEnabled)))
        }
        p?.apply {
            // Integer math shifts the point by half the pin offset minus two thirds of the pin
            // view's height. For example, an offset of 150 and a height of 120 give y + 75 - 80,
            // which is y - 5.
            y = pinYOffset / 2 - mappin.mapPinView!!.height * 2 / 3 + y
        }
        // A null projection or point gives a null target, which setCenter ignores.
        val target = p?.let { projCont.projection?.fromScreenLocation(it)?.let { c -> GeoPoint(c.latitude, c.longitude) } }
        setCenter(target, targetZoom)
    }

    /**
     * Each pin loses its marker, accuracy circle and overlays. Zone circles are only dropped from
     * the list, before the host map is cleared.
     */
    fun clearPins() {
        for (mappin in pins.values) {
            mappin.mapPinView?.run {
                marker?.remove()
                accuracyCircle?.onOpen()
                accuracyCircle = null
                clearOverlays()
            }
        }
        pins.clear()
        zoneOverlays.clear()

        mapHost?.clear()
    }

    fun showGroup(g: MemberGroup?) {
        if (g == null) return
        // Each old zone overlay gets onOpen before the list is emptied, the same call clearPins
        // makes on accuracy circles.
        for (o in zoneOverlays) {
            o.onOpen()
        }
        zoneOverlays.clear()
        for (z in g.zones) {
            val center = LatLng2(z.Lat, z.Lng)
            // Each zone gets its radius and two colors from MapUtil for its type, which differ by
            // the boolean flag.
            val circle = mapHost!!.addCircle2(
                center,
                z.Radius.toDouble(),
                MapUtil.getZoneColor(context, z.Type, false),
                MapUtil.getZoneColor(context, z.Type, true)
            )
            zoneOverlays.add(circle)
        }

        // Only the first group shown fits the camera to its members; later calls only redraw
        // zones.
        if (firstLoad) {
            firstLoad = false
            fitBounds()
            refreshMember(0L)
        }
    }

    /**
     * Fits the camera to the selected group's confirmed members that have positions. With no
     * group, or no such member, it does nothing.
     */
    fun fitBounds() {
        val g = GroupManager.getSelectedGroup()
        run block@{
            if (g == null) return@block
            val localRepo = g.getMembers().filter { member ->
                member.getState() === MemberState.CONFIRMED
            }
            val zones = ArrayList(localRepo)
            val bounds = LatLngBounds.Builder()
            var isAnyGmi = false
            for (gmi in zones) {
                val enabled = UserPreferences.getInstance(context).isOwnUserOrPremium(gmi.getID())
                val lat = gmi.getLat(enabled)
                val lng = gmi.getLng(enabled)
                // A member at exactly (0, 0) is skipped, but one with either coordinate nonzero is
                // included.
                if (gmi.getState() === MemberState.REQUESTED || lat == 0.0 && lng == 0.0) continue
                bounds.include(LatLng(lat, lng))
                isAnyGmi = true
            }
            if (!isAnyGmi) return@block

            var boundsComp = bounds.build()
            val southWest = boundsComp.southwest
            val northEast = boundsComp.northeast

            val latDiff = abs(southWest.latitude - northEast.latitude)
            val lngDiff = abs(southWest.longitude - northEast.longitude)
            /* widen bounds that are too small in one direction */
            if (latDiff < 0.001) {
                val latD = 0.001 - latDiff / 2
                val sw = LatLng(southWest.latitude - latD, southWest.longitude)
                val ne = LatLng(northEast.latitude + latD, northEast.longitude)
                boundsComp = LatLngBounds(sw, ne)
            } else if (lngDiff < 0.001) {
                val lngD = 0.001 - lngDiff / 2
                val sw = LatLng(southWest.latitude, southWest.longitude - lngD)
                val ne = LatLng(northEast.latitude, northEast.longitude + lngD)
                boundsComp = LatLngBounds(sw, ne)
            }

            val cameraUpdate2 = CameraUpdateRequest(
                boundsComp, screenWidth,
                screenHeight, pinYOffset
            )
            val host = mapHost
            if (host != null) {
                // If the animation throws, the same request is applied without animation.
                try {
                    host.animateCameraUpdate(cameraUpdate2)
                } catch (e2: Exception) {
                    host.moveCameraUpdate(cameraUpdate2)
                }
            }
        }
    }

    fun refreshMember(newMemberId: Long?) {
        val g = GroupManager.getSelectedGroup()
        // The apply writes newMemberId into memberId only when it and a group are non-null. A zero
        // id stops there. A nonzero id is shown, at the current zoom (-1), only once 1000 ms have
        // passed since the last zoomed focus.
        if (newMemberId != null && g != null && newMemberId.apply { memberId = (this) } != 0L &&
            System.currentTimeMillis() >= lastFocusTime + 1000
        ) {
            showMember(GroupManager.getSelectedGroup()?.getMember(memberId), -1f)
        }
    }

    fun updateMappable(mappable: Mappable) {
        // Any Mappable other than MemberMappable throws on this cast; a location at exactly (0, 0)
        // is ignored.
        if ((mappable as MemberMappable).location.latitude == 0.0 && mappable.location.longitude == 0.0) return

        val memberId = mappable.memberId
        val member: Member? = MemberRepository.findMember(memberId)

        // A pin is created only for a new id whose member the repository knows. An existing pin
        // just receives the new mappable.
        if (!pins.containsKey(mappable.getId()) && member != null) {

            val mapPinView = MapPinView(context, mapHost, memberId)
            pins[mappable.getId()] = MapPin(
                mappable,
                mapPinView
            )
        }
        pins[mappable.getId()]?.mappable = mappable
        pins[mappable.getId()]?.mapPinView?.updateSelection()

        pins[mappable.getId()]?.mapPinView?.let { mapPinView ->
            val position = mappable.location
            val prefs = AppPreferences.getInstance(mapPinView.context)
            val enabled = UserPreferences.getInstance(context).isOwnUserOrPremium(mapPinView.memberId!!)
            // A failed member lookup leaves only this let block and skips the marker update.
            val gmi = MemberRepository.findMember(mapPinView.memberId!!) ?: return@let
            mapPinView.marker!!.setOverlayPosition(position)
            // The flight route is drawn only for own or premium members who have a first flight.
            if (gmi.getFirstFlight() != null && enabled)
                mapPinView.drawFlightRoute(gmi.getFirstFlight())
            // The animator is built on the underlying marker with a 500 ms duration.
            MarkerAnimator((mapPinView.marker as MarkerHandle).marker, 500L)
            gmi.getAccuracy()
            // An existing accuracy circle gets the marker position and the accuracy, and is
            // visible only when the accuracy is above 10; an accuracy of 8 hides it.
            if (mapPinView.accuracyCircle != null) {
                mapPinView.accuracyCircle!!.onMessage(mapPinView.marker!!.position)
                mapPinView.accuracyCircle!!.onProgress(gmi.getAccuracy().toDouble())
                mapPinView.accuracyCircle!!.onVisibilityChanged(gmi.getAccuracy() > 10)
            }
            mapPinView.updateSelection()
        }
    }

    /**
     * pinYOffset is 50 dp and padding is 150 dp in pixels; at density 3.0 they are 150 and 450 px.
     * The wide layout puts padding first, and the other layout puts pinYOffset second.
     */
    init {
        val activity = (context as Activity)

        val size: Point = Point()
        activity.windowManager.defaultDisplay.getSize(size)
        pinYOffset = (50 * activity.resources.displayMetrics.density).toInt()
        val padding = (150 * activity.resources.displayMetrics.density).toInt()

        mapHost!!.apply {
            if (FeatureFlags.isWideLayout()) {
                setPadding(padding, 0)
            } else {
                setPadding(0, pinYOffset)
            }

            // Marker taps use kind 0 and long presses use kind 1 of the same handler.
            setOnMarkerClickListener(MapEventHandler(this@MemberMapController, 0))

            moveCamera(DispatchingInvoker(this@MemberMapController, 16))

            setOnMapLongClickListener { MapEventHandler(this@MemberMapController, 1).invoke(it) }
            setOnMapLoadedCallback(ScreenNameLoader(21))

            // A stored MapType of 0 selects entry 4 of MapType.values(), and any other value
            // (default 1) selects entry 1.
            setMapType(MapType.values()[if (prefs.sharedPreferences.getInt("MapType", 1) == 0) 4 else 1])
            clear()
            onPause()

            // start from the last saved map position and zoom
            val lastUserLocation = Location("")
            // Starts from the saved center in prefs and the zoom saved under MapZoom, which
            // defaults to 16.
            lastUserLocation.latitude = prefs.mapCenterLat
            lastUserLocation.longitude = prefs.mapCenterLng
            moveCameraUpdate(CameraUpdateRequest(LatLng2(lastUserLocation.latitude, lastUserLocation.longitude), prefs.sharedPreferences.getFloat("MapZoom", 16f)))

        }

    }

    companion object {
        @JvmStatic
        fun mercatorY(lat: Double): Double {
            val latRad = lat * Math.PI / 180.0
            val y = ln((1.0 + sin(latRad)) / (1.0 - sin(latRad))) / 2.0
            return max(Math.min(y, Math.PI), -Math.PI) / 2.0
        }
    }
}
