/*
 * Decides whether to start a Play in-app update from an AppUpdateInfo; the class runs as a Kotlin
 * one-argument function whose behaviour is picked by kind, and kind 0 is the only branch. For kind
 * 0, captured must be the UserPreferences, extra the AppUpdateManager and extraList the
 * MainActivity. The stored key last_app_update_prompt_version_code carries state between calls, so
 * a version already prompted for is not offered again.
 */
package com.brilabex.garvivo.android.utils;

import android.content.IntentSender;

import app.ui.AppUtilsKt;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.brilabex.garvivo.android.main.dashboard.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import strings.MessageBuilder;

/**
 * One Function1 whose behaviour is selected by kind: 0 handles an app update check. The meaning
 * of captured, extra and extraList depends on kind.
 */
public final class ComposeActionFunction implements Function1 {

    public final int kind;

    public final Object captured;

    public final Object extra;

    public final Object extraList;

    /**
     * For kind 0, true offers any available update and leaves the recorded prompt version
     * unchanged.
     */
    public final boolean flag;

    /**
     * The constructor takes kind last, although the field is declared first.
     */
    public ComposeActionFunction(Object captured, Object extra, Object extraList, boolean flag, int kind) {
        this.kind = kind;
        this.captured = captured;
        this.flag = flag;
        this.extra = extra;
        this.extraList = extraList;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Any kind other than 0 does nothing and returns Unit.
        switch (this.kind) {
            case 0: {
                UserPreferences preferences = (UserPreferences) this.captured;
                AppUpdateManager manager = (AppUpdateManager) this.extra;
                MainActivity activity = (MainActivity) this.extraList;
                AppUpdateInfo info = (AppUpdateInfo) obj;
                int availableVersionCode = info.availableVersionCode();
                // A missing key reads as 290, so an available code of 300 counts as new; once 300
                // is stored, only 301 or higher does.
                boolean isNewVersion = preferences.getSharedPreferences().getInt("last_app_update_prompt_version_code", 290) < availableVersionCode;
                // Status 2 is UPDATE_AVAILABLE. Status 3 is an update already in progress, which
                // is resumed whenever the immediate type (1) is allowed, whatever flag or the
                // version check says.
                if (info.updateAvailability() == 2 && (this.flag || isNewVersion)
                        || info.updateAvailability() == 3 && info.isUpdateTypeAllowed(1)) {
                    // The version is stored before the flow starts, so a failed launch still
                    // counts as prompted.
                    if (!this.flag) {
                        preferences.getSharedPreferences().edit().putInt("last_app_update_prompt_version_code", availableVersionCode).apply();
                    }
                    try {
                        // Type 1 asks for an immediate update; 19505 is the request code the
                        // activity gets back with the result.
                        manager.startUpdateFlowForResult(info, 1, activity, 19505);
                    } catch (IntentSender.SendIntentException e) {
                        AppUtilsKt.logDebug(MessageBuilder.join("FamilyAppUpdateManager: Cannot update application, error: ", e.getMessage()));
                    }
                }
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }
}
