package app.listeners

import android.text.method.PasswordTransformationMethod
import android.view.View

import androidx.viewpager2.widget.r_2
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.facebook.internal.o1_2
import com.facebook.q0_2
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.google.android.exoplayer2.ui.b0_2
import com.google.android.exoplayer2.ui.g0_2
import com.google.android.exoplayer2.ui.n0_2
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.c_2
import com.google.android.material.textfield.s_2
import com.mbridge.msdk.config.component.style.StyleCpt
import com.mbridge.msdk.config.dynamic.baseview.ComponentButton
import com.mbridge.msdk.config.dynamic.baseview.ComponentFrameLayout
import com.mbridge.msdk.config.dynamic.baseview.ComponentGridView
import com.mbridge.msdk.config.dynamic.baseview.ComponentHorizontalScrollView
import com.mbridge.msdk.config.dynamic.baseview.ComponentImageView
import com.mbridge.msdk.config.dynamic.baseview.ComponentInduceClickView
import com.mbridge.msdk.config.dynamic.baseview.ComponentLinearLayout
import com.mbridge.msdk.config.dynamic.baseview.ComponentListView
import com.mbridge.msdk.config.dynamic.baseview.ComponentRelativeLayout
import com.mbridge.msdk.config.dynamic.baseview.ComponentScrollView
import com.mbridge.msdk.config.dynamic.baseview.ComponentTextView
import com.mbridge.msdk.config.dynamic.baseview.cusview.MoreOfferContainerView
import com.mbridge.msdk.config.dynamic.baseview.cusview.SoundImageView
import com.brilabex.garvivo.android.R
import app.invites.ExoPlayerInstance
import app.memberstatus.ClickableItem
import app.memberstatus.OptionListAdapter
import app.fensatix.FensaTix

/**
 * Routes every click by kind. The target must be the type that kind's branch casts to, or onClick
 * throws ClassCastException. Any kind above 28 treats target as an optional no-argument function.
 */
class ClickDispatcher2(@JvmField val target: Any?, @JvmField val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> { // TrackingTimeoutRunnable
                val runnable = target as TrackingTimeoutRunnable
                val button = runnable.button
                val rotaryLayout = runnable.layout

                // A last child that still has an animation means a show or hide is under way, so
                // the click is ignored rather than starting a second toggle over it.
                if (rotaryLayout.childCount > 0 && rotaryLayout.getChildAt(rotaryLayout.childCount - 1).animation != null) {
                    return
                }

                // hide is true when the layout is not visible yet, so this click shows it. The
                // button then takes the selected background and, if there is one, the selected
                // member's name.
                val hide = rotaryLayout.visibility != View.VISIBLE
                button.setBackgroundResource(
                    if (hide) R.drawable.btn_members_selected else R.drawable.btn_members
                )

                val selectedMember = runnable.selectedMember
                // When closing, or when no member is selected, the label falls back to the family
                // menu string.
                val text = if (hide && selectedMember != null)
                    selectedMember.name
                else
                    rotaryLayout.resources.getString(R.string.map_menu_family)
                button.text = text

                val newVisibility = if (hide) View.VISIBLE else View.GONE
                if (rotaryLayout.childCount > 0 && rotaryLayout.getChildAt(rotaryLayout.childCount - 1).animation != null) {
                    return
                }

                // A running scroll is stopped before the items start their show or hide
                // animations.
                if (!rotaryLayout.scroller.isFinished) {
                    rotaryLayout.scroller.abortAnimation()
                }
                rotaryLayout.hideItems = newVisibility != View.VISIBLE

                // Each item animates for 200 ms and starts i * 50 ms later. With 4 items the last
                // starts at 150 ms and ends at 350 ms.
                for (i in 0 until rotaryLayout.childCount) {
                    val child = rotaryLayout.getChildAt(i)
                    val angle = Math.abs(rotaryLayout.getChildAngle(i))
                    // only items closer than 120 degrees are animated
                    if (angle < 120) {
                        if (newVisibility == View.VISIBLE) {
                            child.startAnimation(rotaryLayout.ShowAnimation(child, 200L, i * 50L))
                        } else {
                            child.startAnimation(rotaryLayout.HideAnimation(child, 200L, i * 50L))
                        }
                    }
                }

                // When showing, the layout becomes visible at once so the show animations are
                // drawn. The top view, if any, is reported as tapped.
                if (newVisibility == View.VISIBLE) {
                    rotaryLayout.visibility = View.VISIBLE
                    rotaryLayout.topView?.let {
                        (rotaryLayout.viewSelectedListener as TrackingTimeoutRunnable?)?.onMemberTapped(it, false)
                    }
                } else {
                    // GONE is deferred until the staggered hides finish: 200 + childCount * 50 ms.
                    // With 5 children that is 450 ms, which covers the last start at 4 * 50 = 200
                    // ms plus its 200 ms run.
                    rotaryLayout.postDelayed(
                        r_2(rotaryLayout, View.GONE, 7),
                        200 + rotaryLayout.childCount * 50L
                    )
                    (rotaryLayout.viewSelectedListener as TrackingTimeoutRunnable?)?.onMemberTapped(null, false)
                }
            }
            1 -> { // ClickableItem
                val item = target as ClickableItem
                item.onClick.invoke()
            }
            2 -> { // OptionListAdapter.OptionViewHolder
                val holder = target as OptionListAdapter.OptionViewHolder
                holder.item?.action?.invoke()
            }
            3 -> { // MaxNativeAd
                MaxNativeAdView.b(target as MaxNativeAd, view)
            }
            4 -> { // com.facebook.o_2
                val facebookButton = target as com.facebook.o_2
                // A class or instance already marked crashed makes this a no-op. Any throwable is
                // reported, never rethrown. The inner guard lets a failed event log still reach
                // the wrapped listener.
                if (!FensaTix.isCrashed(com.facebook.o_2::class.java)) {
                    try {
                        val context = facebookButton.context
                        if (!FensaTix.isCrashed(facebookButton)) {
                            try {
                                val logger = com.facebook.appevents.p_2(context, null)
                                val eventName = facebookButton.b
                                if (q0_2.c()) {
                                    logger.a.g(null, eventName)
                                }
                            } catch (e: Throwable) {
                                FensaTix.report(facebookButton, e)
                            }
                        }
                        // d wins over c. At most one of them runs.
                        if (facebookButton.d != null) {
                            facebookButton.d.onClick(view)
                        } else if (facebookButton.c != null) {
                            facebookButton.c.onClick(view)
                        }
                    } catch (e: Throwable) {
                        FensaTix.report(com.facebook.o_2::class.java, e)
                    }
                }
            }
            5 -> { // o1_2
                val dialog = target as o1_2
                dialog.cancel()
            }
            6 -> { // StyledPlayerControlView
                StyledPlayerControlView.a(target as StyledPlayerControlView)
            }
            7 -> { // b0_2
                val adapter = target as b0_2
                val controlView = adapter.k
                // With no player in h0 the click does nothing and the popup stays open.
                if (controlView.h0 != null) {
                    val selectionOverrideBuilder = (controlView.h0 as ExoPlayerInstance).getTrackSelectionParameters()
                    (controlView.h0 as ExoPlayerInstance).setTrackSelectionParameters(
                        selectionOverrideBuilder.buildUpon().clearOverridesOfType(1).enableTrackType(1).build()
                    )
                    // Only after the overrides for type 1 are cleared does entry 1 read as auto,
                    // and then the popup is dismissed.
                    controlView.f.j[1] = controlView.resources.getString(com.google.android.exoplayer2.ui.t_2.exo_track_selection_auto)
                    controlView.k.dismiss()
                }
            }
            8 -> { // StyledPlayerControlView.b_2
                val holder = target as StyledPlayerControlView.b_2
                val scpView = holder.`this$0`
                val adapterPosition = holder.getAdapterPosition()
                val anchorView = scpView.z
                // Positions 0 and 1 open a further list anchored at z. Any other position only
                // dismisses the popup.
                if (adapterPosition == 0) {
                    val scvSpeedsListener = scpView.g
                    scpView.d(scvSpeedsListener, anchorView)
                } else if (adapterPosition == 1) {
                    val scvSpeedsListener2 = scpView.i
                    scpView.d(scvSpeedsListener2, anchorView)
                } else {
                    scpView.k.dismiss()
                }
            }
            9 -> { // g0_2
                val adapter = target as g0_2
                val controlView = adapter.k
                if (controlView.h0 != null) {
                    val inputBuilder = (controlView.h0 as ExoPlayerInstance).getTrackSelectionParameters()
                    (controlView.h0 as ExoPlayerInstance).setTrackSelectionParameters(
                        inputBuilder.buildUpon().clearOverridesOfType(3).disableTextSelection().build()
                    )
                    controlView.k.dismiss()
                }
            }
            10 -> { // n0_2
                val controller = target as n0_2
                controller.g()
                // g() runs for every view id. Only the two overflow ids also start an animator.
                when (view.id) {
                    com.google.android.exoplayer2.ui.p_2.exo_overflow_show -> controller.q.start()
                    com.google.android.exoplayer2.ui.p_2.exo_overflow_hide -> controller.r.start()
                }
            }
            11 -> { // MaterialDatePicker
                val picker = target as MaterialDatePicker
                // Q's enabled state is computed before the toggle and before u and t run.
                picker.Q.isEnabled = picker.q().e0()
                picker.O.toggle()
                // Any value of D other than 1 becomes 1, so D always ends as 0 or 1.
                picker.D = if (picker.D == 1) 0 else 1
                picker.u(picker.O)
                picker.t()
            }
            12 -> { // c_2
                val delegate = target as c_2
                val editText = delegate.i
                // With no edit text the click does nothing.
                if (editText != null) {
                    editText.text?.clear()
                    delegate.p()
                }
            }
            13 -> { // i
                val i = target as com.google.android.material.textfield.i
                i.t()
            }
            14 -> { // s_2
                val delegate = target as s_2
                val f = delegate.f
                if (f != null) {
                    // Changing the transformation method can move the cursor, so the selection end
                    // is saved first. It is restored only when it is zero or more, since -1 means
                    // there is no selection.
                    val selectionEnd = delegate.f.selectionEnd
                    val currentTransformationMethod = delegate.f?.transformationMethod
                    // Masking on becomes off. Anything else, including no method at all, becomes
                    // masked.
                    if (currentTransformationMethod != null && currentTransformationMethod is PasswordTransformationMethod) {
                        delegate.f.transformationMethod = null
                    } else {
                        delegate.f.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        delegate.f.setSelection(selectionEnd)
                    }
                    delegate.p()
                }
            }
            15 -> { StyleCpt.j(target as StyleCpt, view) }
            16 -> { ComponentButton.a(target as ComponentButton, view) }
            17 -> { ComponentFrameLayout.a(target as ComponentFrameLayout, view) }
            18 -> { ComponentGridView.a(target as ComponentGridView, view) }
            19 -> { ComponentHorizontalScrollView.a(target as ComponentHorizontalScrollView, view) }
            20 -> { ComponentImageView.a(target as ComponentImageView, view) }
            21 -> { ComponentInduceClickView.a(target as ComponentInduceClickView, view) }
            22 -> { ComponentLinearLayout.a(target as ComponentLinearLayout, view) }
            23 -> { ComponentListView.a(target as ComponentListView, view) }
            24 -> { ComponentRelativeLayout.a(target as ComponentRelativeLayout, view) }
            25 -> { ComponentScrollView.a(target as ComponentScrollView, view) }
            26 -> { ComponentTextView.a(target as ComponentTextView, view) }
            27 -> { MoreOfferContainerView.c(target as MoreOfferContainerView, view) }
            28 -> { SoundImageView.c(target as SoundImageView, view) }
            else -> {
                // A null target makes the click a no-op.
                val function = target as Function0<*>?
                function?.invoke()
            }
        }
    }
}
