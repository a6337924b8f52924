/*
 * Handles the reply to a terms request: it hides the progress indicator, then closes the terms
 * screen on success or shows the response's error otherwise.
 */
package app.ui4;

import com.brilabex.garvivo.android.NewTermsActivity;
import com.brilabex.garvivo.android.data.api.RequestBase;
import com.brilabex.garvivo.android.data.api.ResponseBase;

import api.ErrorHandler;

public final class TermsResponseCallback implements ErrorHandler {
    public final NewTermsActivity activity;

    public TermsResponseCallback(NewTermsActivity newTermsActivity) {
        this.activity = newTermsActivity;
    }

    @Override // api.ErrorHandler
    public final void onResponse(RequestBase requestBase, ResponseBase responseBase) {
        NewTermsActivity newTermsActivity = this.activity;
        newTermsActivity.showProgress(false);
        if (responseBase.Status == ResponseBase.ResponseStatus.SUCCESS) {
            newTermsActivity.finish();
        } else {
            newTermsActivity.showError(responseBase.Error);
        }
    }

    @Override // api.ErrorHandler
    public final void onComplete() {
    }
}
