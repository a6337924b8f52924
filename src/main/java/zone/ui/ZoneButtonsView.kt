/*
 * Shows a bar of zone actions over a view and handles taps on it. Add opens the zone editor at the
 * selected location, or opens the premium screen once a free user has reached the zone limit. Edit
 * opens the editor by zone name, delete asks for confirmation, and any other tap fades the bar
 * out. Callers set memberGroup, selectedZone and selectedLocation before the bar is used, and the
 * buttons read them at tap time. Responses come back through onResponse, which copies the returned
 * zones into memberGroup and saves the group in the background.
 */
package zone.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import analytics.events.InviteSource as AccessLevel
import api.ApiResponseListener
import billing2.BillingManager
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.data.api.RequestBase
import com.brilabex.garvivo.android.data.api.ResponseBase
import com.brilabex.garvivo.android.data.api.ZoneRemoveResponse
import com.brilabex.garvivo.android.data.model.MemberGroup
import com.brilabex.garvivo.android.data.model.Zone
import com.brilabex.garvivo.android.ui.premium.PremiumActivity
import com.brilabex.garvivo.android.utils.DialogClickListener
import com.brilabex.garvivo.android.zone.ZoneActivity
import app.model.DashboardStateHolder
import app.dashboard.ModelSupplier as InstanceProvider
import app.dispatch5.GroupManager
import io.reactivex.schedulers.Schedulers
import app.map.GeoPoint

class ZoneButtonsView(
    val rootView: View) : View.OnClickListener, ApiResponseListener {
    companion object {
        const val INITIAL_VISIBILITY = 0
    }

    val context: Context = rootView.context

    /**
     * Public so that ZoneAnimationListener can report the shown zone through it.
     */
    val zonePresenter by lazy(InstanceProvider(5))
    private val errorPresenter by lazy(InstanceProvider(4))

    private val plusIcon: ImageView = rootView.findViewById(R.id.imageView_plus)
    private val addButton: View = rootView.findViewById(R.id.button_add)
    private val editButton: View = rootView.findViewById(R.id.button_edit)
    private val deleteButton: View = rootView.findViewById(R.id.button_delete)

    /**
     * Must be set before add is tapped or a successful response arrives, since both paths
     * dereference it with !!.
     */
    var memberGroup: MemberGroup? = null

    var selectedZone: Zone? = null
    var selectedLocation: GeoPoint? = null

    /**
     * The root view and the cancel button share this listener, and onClick sends any id other than
     * add, edit or delete to hide().
     */
    init {
        rootView.setOnClickListener(this)
        addButton.setOnClickListener(this)
        editButton.setOnClickListener(this)
        deleteButton.setOnClickListener(this)
        rootView.findViewById<View>(R.id.button_cancel).setOnClickListener(this)
    }

    fun hide() {
        if (rootView.visibility == View.VISIBLE) {
            // An animation still attached to the bar means one is running, so returning keeps a
            // second fade from starting on top of it.
            if (rootView.animation != null) {
                return
            }

            // Selection is cleared at once, not when the fade ends, so taps during the 300 ms fade
            // find null and return early.
            selectedZone = null
            selectedLocation = null

            val animationFade = AlphaAnimation(1f, 0f)
            animationFade.duration = 300
            animationFade.interpolator = AccelerateInterpolator()
            animationFade.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                // clearAnimation detaches the fade so the next hide() check sees no animation, and
                // GONE then removes the bar from layout.
                override fun onAnimationEnd(animation: Animation) {
                    rootView.clearAnimation()
                    rootView.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            rootView.startAnimation(animationFade)
        }
    }

    /**
     * The !! throws if selectedLocation is null. The add branch checks for null first, and any
     * other caller must do the same.
     */
    fun openZoneEditor() {
        (context as Activity).startActivityForResult(Intent(
            context,
            ZoneActivity::class.java).putExtra(
            "com.brilabex.garvivo.android.EXTRA_CENTER_LAT",
            selectedLocation!!.latitude).putExtra(
            "com.brilabex.garvivo.android.EXTRA_CENTER_LNG",
            selectedLocation!!.longitude),
            19511)

        hide()
    }

    override fun onFinished() {}

    override fun onResponse(request: RequestBase, response: ResponseBase) {
        // On error only the error is forwarded to errorPresenter, and memberGroup is left
        // unchanged.
        if (response.Status == ResponseBase.ResponseStatus.ERROR) {
                (errorPresenter as DashboardStateHolder<Any?>).update(response.Error)
            return
        }

        // Any successful response is read as a zone removal, so a response of another type would
        // fail this cast.
        val zoneResponse = response as ZoneRemoveResponse
        memberGroup!!.LastZones = zoneResponse.LastZones

        // the group keeps its zones when the response carries no zones
        val zones = zoneResponse.Zones
        memberGroup = if (zones != null) {
            memberGroup!!.also { GroupManager.updateZones(it, zones) }
        } else {
            memberGroup
        }

        // subscribe() is called without callbacks, so the save runs on the IO scheduler and this
        // method does not wait for it. The in-memory group is already updated.
        GroupManager.updateGroup(memberGroup).subscribeOn(Schedulers.io()).subscribe()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.button_add -> {
                if (selectedLocation == null) {
                    return
                }

                // Free users are capped by FreeZonesLimit from the login response. With a limit of
                // 3 and 3 zones, 3 <= 3 sends them to the premium screen instead of the editor.
                // With 2 zones the editor opens.
                if (!BillingManager.isPremium()) {
                    val storage = (context as BaseActivity).getSession()
                    val freeZonesLimit = storage.loginResponse.FreeZonesLimit
                    if (freeZonesLimit <= memberGroup!!.zones.size) {
                        (context as Activity).startActivityForResult(
                            PremiumActivity.createIntent(
                                context,
                                AccessLevel.LOCK),
                            19514)
                        return
                    }
                }
                openZoneEditor()
            }
            R.id.button_edit -> {
                if (selectedZone == null) {
                    return
                }
                (context as Activity).startActivityForResult(Intent(
                    context,
                    ZoneActivity::class.java).putExtra("com.brilabex.garvivo.android.EXTRA_NAME",
                    selectedZone!!.Name),
                    19511)

                hide()
            }
            R.id.button_delete -> {
                if (selectedZone == null) {
                    return
                }
                // The message's %1$@ placeholder is replaced with the zone name, and
                // escapeReplacement keeps any $ or \ in the name literal. Confirming hands off to
                // DialogClickListener, while cancel only closes the dialog.
                AlertDialog.Builder(context).setTitle(R.string.app_name).setMessage(context.getString(
                    R.string.zoneList_removeZoneQuestion).replace("%1\\$@".toRegex(),
                    Regex.escapeReplacement(selectedZone!!.Name))).setNegativeButton(android.R.string.cancel,
                    null).setPositiveButton(android.R.string.ok,
                    DialogClickListener(this, 7)).show()
            }
            else -> hide()
        }
    }
}
