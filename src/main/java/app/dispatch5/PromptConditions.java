/*
 * Static checks that decide whether the invite prompt or the name-change prompt may be shown. They
 * read flags from the logged-in session's SharedPreferences, the remote paywall config, network
 * state, billing status and member and group state. canShowNameChange calls canShowInvite: unless
 * the track view has been collapsed, the name prompt is allowed only when the invite prompt is
 * not. The remaining methods are aliases or a narrower name-only check.
 */
package app.dispatch5;

import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import billing2.BillingManager;

import com.brilabex.garvivo.android.App;
import com.brilabex.garvivo.android.data.model.Member;
import com.brilabex.garvivo.android.data.model.MemberGroup;
import com.brilabex.garvivo.android.data.remoteconfig.InAppPaywallConfig;
import com.brilabex.garvivo.android.utils.AppInfo;
import com.brilabex.garvivo.android.utils.RemoteConfigProvider;
import com.brilabex.garvivo.android.utils.UserPreferences;

import names.DefaultNameProvider;

import store.MemberStore;

public abstract class PromptConditions {
    public static final UserPreferences appState = App.instance.userSession;

    public static boolean canShowInvite() {
        RemoteConfigProvider.Companion.getClass();
        InAppPaywallConfig config = RemoteConfigProvider.paywallConfig.getValue();
        // lockInvite is 1 only when the paywall config exists, is enabled and locks invites; a
        // missing config counts as unlocked.
        int lockInvite = config != null && config.getEnabled() && config.getLockInvite() ? 1 : 0;
        UserPreferences state = appState;
        boolean loggedIn = state.isLoggedIn();
        SharedPreferences prefs = state.preferences;
        // Each flag defaults to false, so a logged-in user with no stored flags passes this gate;
        // either the invite-sent flag or the pseudo-login flag blocks the prompt.
        if (loggedIn && !prefs.getBoolean("INVITE_WAS_SENT", false) && !prefs.getBoolean("PSEUDO_LOGIN_AFTER_INVITE", false)) {
            // getActiveNetworkInfo returns null when no network is active, and the next check
            // treats that as offline.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) App.instance.getSystemService("connectivity"))
                    .getActiveNetworkInfo();
            // The device must be connected, AppInfo must report available, the closed-session flag
            // must be unset and the user must share no groups.
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && AppInfo.isAvailable()
                    && !prefs.getBoolean("START_TRACK_VIEW_CLOSED_SESSION", false) && MemberManager.hasNoSharedGroups()) {
                // When the paywall locks invites, only premium users get the prompt
                if (lockInvite != 0) {
                    BillingManager billingManager = BillingManager.INSTANCE;
                    if (!BillingManager.isPremium()) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    public static boolean canShowNameChange() {
        UserPreferences state = appState;
        boolean loggedIn = state.isLoggedIn();
        SharedPreferences prefs = state.preferences;
        if (loggedIn) {
            String name = state.getLoginResponse().Name;
            DefaultNameProvider nameProvider = DefaultNameProvider.INSTANCE;
            // The default-name match ignores case, and the user must be a new sign-up who has not
            // changed the name either persistently or this session. Example: with
            // START_TRACK_VIEW_COLLAPSED false and canShowInvite true, this is false and the
            // invite takes priority.
            if (kotlin.text.StringsKt.equals(name, DefaultNameProvider.getDefaultName(), true) && !prefs.getBoolean("NAME_WAS_CHANGED", false)
                    && !prefs.getBoolean("NAME_WAS_CHANGED_THIS_SESSION", false)
                    && (prefs.getBoolean("START_TRACK_VIEW_COLLAPSED", false) || !canShowInvite()) && state.getLoginResponse().isNewSignUp()) {
                // Without a last known location, the own member must have nonzero latitude and
                // longitude; a missing own member or any zero coordinate blocks the prompt.
                if (LocationUtils.lastLocation == null) {
                    Member member = MemberManager.getOwnMember();
                    if (member == null || member.getLat(false) == 0.0 || member.getLng(false) == 0.0) {
                        return false;
                    }
                }
                MemberStore memberStore = MemberManager.memberStore;
                UserPreferences groupPrefs = GroupManager.prefs;
                MemberGroup group = GroupManager.getSelectedGroup();
                // A null selected group passes null to isOwnMember; the prompt is shown only when
                // the group's selected member is the user.
                if (MemberManager.isOwnMember(group != null ? group.getSelectedMember() : null)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same name test as canShowNameChange, but without the invite, sign-up, location and group
     * conditions.
     */
    public static boolean hasUnchangedDefaultName() {
        UserPreferences state = appState;
        boolean loggedIn = state.isLoggedIn();
        SharedPreferences prefs = state.preferences;
        if (loggedIn) {
            String name = state.getLoginResponse().Name;
            DefaultNameProvider nameProvider = DefaultNameProvider.INSTANCE;
            if (kotlin.text.StringsKt.equals(name, DefaultNameProvider.getDefaultName(), true) && !prefs.getBoolean("NAME_WAS_CHANGED", false)
                    && !prefs.getBoolean("NAME_WAS_CHANGED_THIS_SESSION", false)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The three methods below delegate to the checks above without adding any condition.
     */
    public static boolean shouldShowInvite() {
        return canShowInvite();
    }

    public static boolean isDefaultNameUnchanged() {
        return hasUnchangedDefaultName();
    }

    public static boolean shouldShowNamePrompt() {
        return canShowNameChange();
    }
}
