/*
 * Action panel for zones on the map. A long press calls show, which works only for an admin of the
 * selected group. It finds the zone under the point and fades in either the add button or the edit
 * and delete buttons. Clicks open the zone editor for a new or existing zone, open the premium
 * screen when the free zone limit is reached, or ask for delete confirmation in a dialog. Any
 * other click hides the panel. onResponse expects a ZoneRemoveResponse, stores the zones it
 * returns and saves the group in the background.
 */
package zone.ui

import analytics.events.InviteSource
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import api.ApiResponseListener
import app.dispatch5.GroupManager
import app.events.LatLng2
import app.listeners.DialogClickHandler
import billing2.BillingManager
import bq.ErrorPresenter
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.data.api.RequestBase
import com.brilabex.garvivo.android.data.api.ResponseBase
import com.brilabex.garvivo.android.data.api.ZoneRemoveResponse
import com.brilabex.garvivo.android.data.model.MemberGroup
import com.brilabex.garvivo.android.data.model.MemberRole
import com.brilabex.garvivo.android.data.model.Zone
import com.brilabex.garvivo.android.ui.premium.PremiumActivity
import com.brilabex.garvivo.android.utils.VisibilityAnimationListener
import com.brilabex.garvivo.android.zone.ZoneActivity
import io.reactivex.schedulers.Schedulers

/**
 * Displays actions available for a selected zone.
 */
class ZoneActionsPanel(val root: View) : View.OnClickListener, ApiResponseListener {

    val errorPresenter by lazy { ErrorPresenter() }
    /**
     * Created on first use; PanelAnimationListener passes it the zone, location and container
     * height when the panel fades in.
     */
    val zoneAnimationPresenter by lazy { ErrorPresenter() }
    val context: Context = root.getContext()
    val plusIcon: ImageView
    val addButton: View
    val editButton: View
    val deleteButton: View
    /**
     * Refreshed on each show call; onResponse and the add button dereference it with !!, so show
     * must have run first.
     */
    var memberGroup: MemberGroup? = null
    /**
     * Null means add mode, or that the panel was hidden; edit and delete do nothing while it is
     * null.
     */
    var selectedZone: Zone? = null
    var selectedLocation: LatLng2? = null

    /**
     * A click on the root itself or on the cancel button falls to the else branch of onClick and
     * hides the panel.
     */
    init {
        root.setOnClickListener(this)
        plusIcon = root.findViewById<ImageView>(R.id.imageView_plus)
        addButton = root.findViewById<View>(R.id.button_add)
        editButton = root.findViewById<View>(R.id.button_edit)
        deleteButton = root.findViewById<View>(R.id.button_delete)
        addButton.setOnClickListener(this)
        editButton.setOnClickListener(this)
        deleteButton.setOnClickListener(this)
        root.findViewById<View>(R.id.button_cancel).setOnClickListener(this)
    }

    fun hide() {
        if (root.visibility == View.VISIBLE) {
            if (root.animation != null) { // an animation is already running
                return
            }
            // The selection is cleared at the start of the fade-out, so a button tapped during the
            // fade finds null and does nothing.
            selectedZone = null
            selectedLocation = null
            val animation = AlphaAnimation(1f, 0f)
            animation.duration = 300
            animation.interpolator = AccelerateInterpolator()
            animation.setAnimationListener(VisibilityAnimationListener(this, 1))
            root.startAnimation(animation)
        }
    }

    /**
     * A long press on the map at [position]: an admin of the current group gets the panel, to add a
     * zone there or to edit or delete the first zone whose circle holds the point.
     */
    fun show(position: LatLng2) {
        memberGroup = GroupManager.getSelectedGroup()
        val group = memberGroup
        // Returns when the panel is already visible, while a fade is running, or when there is no
        // group or the user is not its admin; a null role never equals ADMIN.
        if (root.visibility == View.VISIBLE || root.animation != null || group?.role != MemberRole.ADMIN) return
        selectedLocation = position
        // distanceBetween writes the distance in meters to results[0], which is compared with
        // Radius as is. For example, a point 120 away from a zone with Radius 150 selects that
        // zone; with overlapping zones, the first in the list wins.
        selectedZone = group.zones.firstOrNull {
            val results = FloatArray(1)
            Location.distanceBetween(position.latitude, position.longitude, it.Lat, it.Lng, results)
            results[0] <= it.Radius
        }
        if (selectedZone == null) plusIcon.setImageResource(R.drawable.map_newzone) else plusIcon.setImageDrawable(null)
        addButton.visibility = if (selectedZone == null) View.VISIBLE else View.GONE
        editButton.visibility = if (selectedZone == null) View.GONE else View.VISIBLE
        deleteButton.visibility = if (selectedZone == null) View.GONE else View.VISIBLE
        val animation = AlphaAnimation(0f, 1f)
        animation.duration = 300
        animation.interpolator = AccelerateInterpolator()
        animation.setAnimationListener(PanelAnimationListener(this, position))
        // The root is made visible before the fade-in starts so the animation is drawn.
        root.visibility = View.VISIBLE
        root.startAnimation(animation)
    }

    /** The zone editor saved: the panel closes (the zones come back through ZonesChanged). */
    fun onSaved() = hide()

    /** The zone editor was left without saving. */
    fun onCancelled() = hide()

    override fun onResponse(request: RequestBase, response: ResponseBase) {
        // An error response only shows its message, and the group is left unchanged.
        if (response.Status == ResponseBase.ResponseStatus.ERROR) {
            errorPresenter.show(response.Error)
            return
        }
        (response as ZoneRemoveResponse).apply {
            memberGroup!!.lastZones = LastZones
            // With a Zones list, the zones go through GroupManager.updateZones and the same group
            // object is kept; without one, memberGroup stays as it was.
            memberGroup = Zones?.let {
                GroupManager.updateZones(memberGroup!!, it)
                memberGroup
            } ?: memberGroup
            // The group is saved on the io scheduler, and its completion or error is not observed.
            GroupManager.updateGroup(memberGroup).subscribeOn(Schedulers.io()).subscribe()
        }
    }

    override fun onFinished() = Unit

    override fun onClick(v: View) {
        when (v.id) {
            // Premium users skip the limit. Otherwise, with FreeZonesLimit 3, a group with 2 zones
            // opens the editor, while one with 3 opens PremiumActivity with request code 19514.
            R.id.button_add -> if (selectedLocation != null) {
                if (BillingManager.isPremium()) {
                    startZoneCreation()
                } else if ((context as BaseActivity).getSession().loginResponse.FreeZonesLimit > memberGroup!!.zones.size) startZoneCreation() else (context as Activity).startActivityForResult(
                    PremiumActivity.createIntent(context, InviteSource.LOCK),
                    19514
                )
            }

            // The editor receives the zone by name, using the same request code 19511 as creation,
            // and the panel hides straight after.
            R.id.button_edit -> if (selectedZone != null) {
                (context as Activity).startActivityForResult(
                    Intent(context, ZoneActivity::class.java).putExtra(
                        "com.brilabex.garvivo.android.EXTRA_NAME", selectedZone!!.Name
                    ), 19511
                )
                hide()
            }

            // The %1$@ placeholder in the question is replaced by the zone name. OK hands over to
            // DialogClickHandler with code 2, cancel only closes the dialog, and the panel stays
            // visible meanwhile.
            R.id.button_delete -> if (selectedZone != null) {
                AlertDialog.Builder(context).setTitle(R.string.app_name)
                    .setMessage(context.getString(R.string.zoneList_removeZoneQuestion).replace("%1\$@", selectedZone!!.Name))
                    .setNegativeButton(android.R.string.cancel, null as DialogInterface.OnClickListener?)
                    .setPositiveButton(android.R.string.ok, DialogClickHandler(this@ZoneActionsPanel, 2)).show()
            }

            else -> hide()
        }
    }

    /**
     * Needs selectedLocation to be set, which the add branch checks before calling.
     */
    fun startZoneCreation() {
        (context as Activity).startActivityForResult(
            Intent(context, ZoneActivity::class.java)
                .putExtra("com.brilabex.garvivo.android.EXTRA_CENTER_LAT", selectedLocation!!.latitude)
                .putExtra("com.brilabex.garvivo.android.EXTRA_CENTER_LNG", selectedLocation!!.longitude),
            19511
        )
        // hide comes after the intent is built, because hide clears selectedLocation, which the
        // extras read.
        hide()
    }

    companion object {
        const val NO_VALUE = 0
    }
}
