/*
 * Handles an API response for NewTermsActivity. It hides the progress indicator, then finishes the
 * activity on success or shows the response error otherwise.
 */
package app.listeners;

import com.brilabex.garvivo.android.NewTermsActivity;
import com.brilabex.garvivo.android.data.api.RequestBase;
import com.brilabex.garvivo.android.data.api.ResponseBase;

import api.ApiResponseListener;

public final class TermsResponseCallback implements ApiResponseListener {
    public final NewTermsActivity activity;

    public TermsResponseCallback(NewTermsActivity newTermsActivity) {
        this.activity = newTermsActivity;
    }

    @Override
    public final void onResponse(RequestBase requestBase, ResponseBase responseBase) {
        NewTermsActivity newTermsActivity = this.activity;
        newTermsActivity.setProgressVisible(false);
        if (responseBase.Status == ResponseBase.ResponseStatus.SUCCESS) {
            newTermsActivity.finish();
        } else {
            newTermsActivity.showNotificationText(responseBase.Error);
        }
    }

    @Override
    public final void onFinished() {
    }
}
