// Stand-in for the Open Measurement SDK's web-view side of an ad session (renamed): its id, its web view and the time
// the app last became visible.
package app.web;

import android.webkit.WebView;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.UUID;

public class WebAdSession {
    public final String sessionId = UUID.randomUUID().toString();
    public final WeakReference<WebView> webViewRef;
    public Date lastChange;

    public WebAdSession(WebView webView) {
        this.webViewRef = new WeakReference<>(webView);
    }

    public WebView getWebView() {
        return webViewRef.get();
    }

    public void setLastChange(Date date) {
        this.lastChange = date;
    }
}
