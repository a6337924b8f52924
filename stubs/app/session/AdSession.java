// Stand-in for the Open Measurement SDK's ad session (a third ad SDK's copy, renamed): its ad view and its web-view session.
package app.session;

import android.view.View;

import app.web.WebAdSession;

import java.lang.ref.WeakReference;

public class AdSession {
    public final WeakReference<View> viewRef;
    public final WebAdSession webSession;

    public AdSession(View adView, WebAdSession webSession) {
        this.viewRef = new WeakReference<>(adView);
        this.webSession = webSession;
    }
}
