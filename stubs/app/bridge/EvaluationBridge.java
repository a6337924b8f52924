// Stand-in for a second ad SDK's copy of the Open Measurement JS bridge (renamed): evaluate runs a script in the web view.
package app.bridge;

import android.text.TextUtils;
import android.webkit.WebView;

public final class EvaluationBridge {
    public static void evaluate(WebView webView, String script) {
        if (webView != null && !TextUtils.isEmpty(script)) {
            webView.evaluateJavascript(script, null);
        }
    }
}
