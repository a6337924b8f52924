package com.brilabex.garvivo.android.utils;

import android.content.IntentSender;

import androidx.compose.runtime.c4_2;
import androidx.compose.runtime.y1;

import app.ui.AppUtilsKt;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.brilabex.garvivo.android.main.dashboard.MainActivity;

import drawing.CanvasDrawer;
import drawing.DrawContextHolder;
import drawing.DrawHelpers;

import drawingutil.TransformUtils;

import graphics.ShapeFill;
import graphics.ShapePath;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import nodes.NodeDrawScope;

import placement.PlaceableItem;

import strings.MessageBuilder;

/**
 * One Function1 shared by three behaviours selected by kind: 0 handles an app update check, 1
 * places items, any other value draws a path. The meaning of captured, extra and extraList depends
 * on kind.
 */
public final class ComposeActionFunction implements Function1 {

    public final int kind;

    public final Object captured;

    public final Object extra;

    public final Object extraList;

    public final boolean flag;

    /**
     * Always kind 1, with mutable state, the prior and later item lists, and the placement flag.
     */
    public ComposeActionFunction(y1 mutableState, ArrayList arrayList, List list, boolean z) {
        this.kind = 1;
        this.captured = mutableState;
        this.extra = arrayList;
        this.extraList = list;
        this.flag = z;
    }

    public ComposeActionFunction(Object captured, Object extra, Object extraList, boolean flag, int kind) {
        this.kind = kind;
        this.captured = captured;
        this.flag = flag;
        this.extra = extra;
        this.extraList = extraList;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                UserPreferences preferences = (UserPreferences) this.captured;
                AppUpdateManager manager = (AppUpdateManager) this.extra;
                MainActivity activity = (MainActivity) this.extraList;
                AppUpdateInfo info = (AppUpdateInfo) obj;
                int availableVersionCode = info.availableVersionCode();
                // The default 290 applies when no prompt was recorded yet. Example: stored 300 and
                // available 305 counts as a new version.
                boolean isNewVersion = preferences.sharedPreferences.getInt("last_app_update_prompt_version_code", 290) < availableVersionCode;
                // Availability 2 is UPDATE_AVAILABLE and 3 is
                // DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS; type 1 is IMMEDIATE. A forced check
                // prompts even for an already prompted version.
                if (info.updateAvailability() == 2 && (this.flag || isNewVersion)
                        || info.updateAvailability() == 3 && info.isUpdateTypeAllowed(1)) {
                    // Only unforced prompts record the version, so a forced prompt does not
                    // suppress the next automatic one.
                    if (!this.flag) {
                        preferences.sharedPreferences.edit().putInt("last_app_update_prompt_version_code", availableVersionCode).apply();
                    }
                    try {
                        // Request code 19505 identifies this result in the activity; a send
                        // failure is logged, not rethrown.
                        manager.startUpdateFlowForResult(info, 1, activity, 19505);
                    } catch (IntentSender.SendIntentException e) {
                        AppUtilsKt.logDebug(MessageBuilder.join("FamilyAppUpdateManager: Cannot update application, error: ", e.getMessage()));
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                c4_2 state = (y1) this.captured;
                ArrayList prior = (ArrayList) this.extra;
                List val = (List) this.extraList;
                androidx.compose.ui.layout.s_2.a_2 scope = (androidx.compose.ui.layout.s_2.a_2) obj;
                // The scope flag stays true only while items are placed, and all items from prior
                // are placed before those from val.
                scope.a = true;
                int count = prior.size();
                for (int index = 0; index < count; ++index) {
                    ((PlaceableItem) prior.get(index)).place(scope, flag);
                }
                int size = ((Collection) val).size();
                for (int index2 = 0; index2 < size; ++index2) {
                    ((PlaceableItem) val.get(index2)).place(scope, flag);
                }
                Unit result = Unit.INSTANCE;
                scope.a = false;
                state.getValue();
                return Unit.INSTANCE;
            }
            default: {
                Function0 function0 = (Function0) this.captured;
                ShapePath path = (ShapePath) this.extra;
                ShapeFill fill = (ShapeFill) this.extraList;
                NodeDrawScope scope = (NodeDrawScope) obj;
                // prepare runs before the visibility check, so it happens even when nothing is
                // drawn.
                scope.prepare();
                CanvasDrawer drawer = scope.canvasScope;
                // function0 decides on each draw whether the path is shown; false skips drawing
                // entirely.
                if (!(Boolean) function0.invoke()) {
                    return Unit.INSTANCE;
                }
                if (this.flag) {
                    // Draws the path mirrored horizontally around the center.
                    long center = drawer.center();
                    DrawContextHolder drawContext = drawer.drawContext;
                    long previousSize = drawContext.currentSize();
                    // The restore call sits in finally, so it runs even if drawing throws.
                    drawContext.canvas().save();
                    try {
                        // With x scaled by -1 about the center, a point 10 px right of center
                        // lands 10 px left of it.
                        drawContext.transform.scale(-1.0f, 1.0f, center);
                        DrawHelpers.drawPath(scope, path, 0L, fill, 46);
                    } finally {
                        TransformUtils.restore(drawContext, previousSize);
                    }
                } else {
                    DrawHelpers.drawPath(scope, path, 0L, fill, 46);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
