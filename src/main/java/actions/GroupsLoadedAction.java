/*
 * Closes out an answered invitation. The class of the server response picks the result code, and
 * the login response decides whether this screen finishes now or first opens another
 * InvitationActivity. All three fields are read only inside run, so run needs a non-null
 * loginResponse.
 */
package actions;

import android.content.Intent;

import com.brilabex.garvivo.android.data.api.FamilyConfirmResponse;
import com.brilabex.garvivo.android.data.api.ResponseBase;
import com.brilabex.garvivo.android.data.api.UserLoginResponse;
import com.brilabex.garvivo.android.invites.InvitationActivity;

import io.reactivex.functions.Action;

/**
 * Runs once the answered invitation's groups are loaded: result 2 (accepted) or 3 (rejected); while
 * another invitation is pending, its screen is chained (request 1) and this outcome waits in pendingResult.
 */
public final class GroupsLoadedAction implements Action {
    private final InvitationActivity activity;
    private final ResponseBase response;
    private final UserLoginResponse loginResponse;

    public GroupsLoadedAction(InvitationActivity activity, ResponseBase response, UserLoginResponse loginResponse, int kind) {
        this.activity = activity;
        this.response = response;
        this.loginResponse = loginResponse;
    }

    @Override
    public void run() {
        // Only a FamilyConfirmResponse counts as accepted; any other ResponseBase subclass gives
        // 3.
        int returnValue = response instanceof FamilyConfirmResponse ? 2 : 3;
        if (loginResponse.getPendingFamilyInvitation()) {
            // The activity stays open under the chained screen, so the outcome is kept on it
            // instead of being set as the result now.
            activity.pendingResult = returnValue;
            Intent intent = new Intent(activity, InvitationActivity.class)
                    .putExtra("com.brilabex.garvivo.android.EXTRA_GROUPID", loginResponse.getPendingFamilyID())
                    .putExtra("com.brilabex.garvivo.android.EXTRA_FROM_NAME", loginResponse.getPendingInvitationFrom());
            activity.startActivityForResult(intent, 1);
        } else {
            // Set before finish so the caller gets this code when the screen closes.
            activity.setResult(returnValue);
            activity.finish();
        }
    }
}
