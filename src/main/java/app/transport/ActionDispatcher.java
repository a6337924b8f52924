/*
 * Forwards callbacks from several callback interfaces to one stored target object. The target and
 * kind are final and set only by the constructor. On every call the method casts target to the
 * type it needs and calls it. A target of the wrong type therefore fails with a ClassCastException
 * when that callback fires, not when the object is built. In accept, kind is matched through three
 * nested switches in turn. In run, kind 3 builds an invite link and every other value reloads a
 * zone list. onApplyWindowInsets copies window insets into an ArLayout's padding.
 */
package app.transport;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import android.view.View;

import app.dispatch5.GroupManager;
import app.dispatch5.MemberManager;
import app.events.GoogleMapAdapter;
import app.invite2.InviteLinkGenerator;
import app.ui.AppUtilsKt;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n3_2;
import com.brilabex.garvivo.android.ar.ArLayout;
import com.brilabex.garvivo.android.data.model.Member;
import com.brilabex.garvivo.android.data.model.MemberGroup;
import com.brilabex.garvivo.android.trackybyphone.login.invite.InviteByPhoneFragment;
import com.brilabex.garvivo.android.trackybyphone.login.name.DralaRelNameFragment;
import com.brilabex.garvivo.android.trackybyphone.login.phone.DralaRelPhoneFragment;
import com.brilabex.garvivo.android.zone.ZoneListActivity;
import com.brilabex.garvivo.android.utils.UserPreferences;
import handlers.HandlerDefaults;
import handlers.ValueHandler;
import invite.PseudoUserLocateViewModel;
import listeners.EventCallback;
import names.NameProvider;

/**
 * One object serves several callback interfaces. target is the receiver each call is forwarded to,
 * and kind picks the branch in accept and run. The other methods ignore kind and assume target
 * has their type.
 */
public final class ActionDispatcher implements OnApplyWindowInsetsListener, Action, Consumer<Object>, EventCallback {
    /**
     * Only accept and run read kind. In accept, any value not listed in the three switches (for
     * example 0, 11, 20 or 27) ends in the ValueHandler branch. In run, every value other than 3
     * ends in the ZoneListActivity branch.
     */
    public final int kind;
    /**
     * Cast again on every call. Nothing here checks that its runtime type fits the kind or the
     * interface used.
     */
    public final Object target;

    /**
     * Arguments come target first and kind second. The caller must pair them so that each callback
     * the object is registered for finds the type it casts to.
     */
    public ActionDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onEvent() {
        // Casts target whatever the kind is, then invokes it with no arguments.
        androidx.compose.foundation.lazy.layout.t1_2 switchRunnable = (androidx.compose.foundation.lazy.layout.t1_2) this.target;
        int i = GoogleMapAdapter.DEFAULT_VALUE;
        switchRunnable.invoke();
    }

    // Hands the value to the callback stored for this kind
    @Override
    public void accept(Object obj) {
        // Trace for kind 18: it matches nothing in 4–10 and takes the default, then matches case
        // 18 in the second switch and invokes an n3_2. Kind 12 misses all three switches and
        // reaches the ValueHandler case.
        switch (this.kind) {
            // Kinds 4, 14 and 15 all cast to this same type. Each case returns straight after
            // invoking, so no case falls into the next.
            case 4:
                ((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.e_2) this.target).invoke(obj);
                return;
            // Kinds 5–7, 9 and 10 share the y_2 cast, and only kind 8 in this switch uses n3_2.
            // Each branch passes obj through unchanged.
            case 5: {
                androidx.room.y_2 function = (androidx.room.y_2) this.target;
                InviteByPhoneFragment.Companion companion = InviteByPhoneFragment.Companion;
                function.invoke(obj);
                return;
            }
            case 6: {
                androidx.room.y_2 function = (androidx.room.y_2) this.target;
                InviteByPhoneFragment.Companion companion = InviteByPhoneFragment.Companion;
                function.invoke(obj);
                return;
            }
            case 7: {
                androidx.room.y_2 function = (androidx.room.y_2) this.target;
                InviteByPhoneFragment.Companion companion = InviteByPhoneFragment.Companion;
                function.invoke(obj);
                return;
            }
            case 8: {
                n3_2 function = (n3_2) this.target;
                InviteByPhoneFragment.Companion companion = InviteByPhoneFragment.Companion;
                function.invoke(obj);
                return;
            }
            case 9: {
                androidx.room.y_2 function = (androidx.room.y_2) this.target;
                InviteByPhoneFragment.Companion companion = InviteByPhoneFragment.Companion;
                function.invoke(obj);
                return;
            }
            case 10: {
                androidx.room.y_2 function = (androidx.room.y_2) this.target;
                InviteByPhoneFragment.Companion companion = InviteByPhoneFragment.Companion;
                function.invoke(obj);
                return;
            }
            default:
                // Reached only when kind is outside 4–10.
                switch (this.kind) {
                    case 14:
                        ((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.e_2) this.target).invoke(obj);
                        return;
                    case 15:
                        ((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.e_2) this.target).invoke(obj);
                        return;
                    case 16: {
                        androidx.room.y_2 function = (androidx.room.y_2) this.target;
                        int value = DralaRelNameFragment.DEFAULT_VALUE;
                        function.invoke(obj);
                        return;
                    }
                    case 17: {
                        androidx.room.y_2 function = (androidx.room.y_2) this.target;
                        int value = DralaRelNameFragment.DEFAULT_VALUE;
                        function.invoke(obj);
                        return;
                    }
                    case 18: {
                        n3_2 function = (n3_2) this.target;
                        int value = DralaRelNameFragment.DEFAULT_VALUE;
                        function.invoke(obj);
                        return;
                    }
                    case 19: {
                        androidx.room.y_2 function = (androidx.room.y_2) this.target;
                        int value = DralaRelNameFragment.DEFAULT_VALUE;
                        function.invoke(obj);
                        return;
                    }
                    default:
                        // Reached only when kind is outside both 4–10 and 14–19.
                        switch (this.kind) {
                            case 22: {
                                androidx.room.y_2 function = (androidx.room.y_2) this.target;
                                DralaRelPhoneFragment.Companion companion = DralaRelPhoneFragment.Companion;
                                function.invoke(obj);
                                return;
                            }
                            case 23: {
                                androidx.room.y_2 function = (androidx.room.y_2) this.target;
                                DralaRelPhoneFragment.Companion companion = DralaRelPhoneFragment.Companion;
                                function.invoke(obj);
                                return;
                            }
                            case 24: {
                                n3_2 function = (n3_2) this.target;
                                DralaRelPhoneFragment.Companion companion = DralaRelPhoneFragment.Companion;
                                function.invoke(obj);
                                return;
                            }
                            case 25: {
                                androidx.room.y_2 function = (androidx.room.y_2) this.target;
                                DralaRelPhoneFragment.Companion companion = DralaRelPhoneFragment.Companion;
                                function.invoke(obj);
                                return;
                            }
                            case 26: {
                                androidx.room.y_2 function = (androidx.room.y_2) this.target;
                                DralaRelPhoneFragment.Companion companion = DralaRelPhoneFragment.Companion;
                                function.invoke(obj);
                                return;
                            }
                            // Catch-all for every kind not listed above, negatives and values of
                            // 27 or more included. For these the target must be a ValueHandler.
                            default: {
                                ValueHandler valueHandler = (ValueHandler) this.target;
                                String tag = HandlerDefaults.TAG;
                                valueHandler.invoke(obj);
                                return;
                            }
                        }
                }
        }
    }

    @Override
    public void run() {
        // Only kind 3 takes the invite branch.
        switch (this.kind) {
            case 3:
                PseudoUserLocateViewModel pseudoUserLocateViewModel = (PseudoUserLocateViewModel) this.target;
                UserPreferences userPreferences = GroupManager.prefs;
                MemberGroup selectedGroup = GroupManager.getSelectedGroup();
                // If no group is selected, code is null and is passed on as null.
                String code = selectedGroup != null ? selectedGroup.getCode() : null;
                Member ownMember = MemberManager.getOwnMember();
                String nameFixed;
                // Because of the short-circuit, the assignment inside the condition runs only when
                // ownMember is non-null. The default name is used when there is no own member or
                // its fixed name is null.
                if (ownMember == null || (nameFixed = ownMember.getNameFixed()) == null) {
                    NameProvider nameProvider = NameProvider.INSTANCE;
                    nameFixed = NameProvider.getDefaultName();
                }
                // The ID is read from storage at the moment run executes, not when the dispatcher
                // is built.
                InviteLinkGenerator.generateInviteLink(code, pseudoUserLocateViewModel.storage.load().ID, nameFixed, null);
                return;
            default:
                // Taken for every kind other than 3.
                ZoneListActivity zoneListActivity = (ZoneListActivity) this.target;
                int i = ZoneListActivity.DEFAULT_VALUE;
                // The success message is logged before the reload, so it appears even if
                // reloadZones throws.
                AppUtilsKt.logLocation("ZoneListActivity updateGroup successful");
                zoneListActivity.reloadZones();
                return;
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        // Ignores kind and assumes target is an ArLayout.
        ArLayout arLayout = (ArLayout) this.target;
        int i = ArLayout.DEFAULT_FLAG;
        Insets insets = windowInsets.getInsets(519);
        // Each edge of the insets goes to the matching side of the padding: left, top, right,
        // bottom.
        arLayout.padding.set(insets.left, insets.top, insets.right, insets.bottom);
        // Cleared before requestLayout, so the layout pass it schedules sees a null anchorPoint.
        arLayout.anchorPoint = null;
        arLayout.requestLayout();
        // Returns the same insets object it received, without consuming or changing it.
        return windowInsets;
    }
}
