/*
 * Runs calls to a page-side omidBridge object inside a WebView. callBridge formats the method name
 * and its arguments into a guarded script. It runs the script directly when already on the
 * WebView's looper, or posts a JsEvaluationTask to the WebView's handler otherwise.
 */
package app.visibility;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

// For communicating with injected JS lib
public final class JsBridge {

    public static void evaluate(WebView webView, String script) {
        if (webView == null || TextUtils.isEmpty(script) ){
            return;
        }
        // evaluateJavascript can throw IllegalStateException; the fallback loads the same script
        // as a javascript: URL.
        try {
            webView.evaluateJavascript(script, null);
        }
        catch (IllegalStateException e) {
            webView.loadUrl("javascript: " + script);
        }
    }

    public static final JsBridge instance;

    static {
        instance = new JsBridge();
    }

    public final void callBridge(WebView webView, String method, Object ... params) {
        if (webView == null) {
            return;
        }

        StringBuilder result = new StringBuilder(128);
        // The guard makes the script a no-op on pages with no omidBridge defined.
        result.append("if(window.omidBridge!==undefined){");
        result.append("omidBridge.");
        result.append(method);
        result.append("(");

        if (params.length > 0) {
            for (Object obj : params) {
                if (obj == null) {
                    result.append("null");
                }
                else if (obj instanceof String) {
                    String param = obj.toString();
                    // Strings beginning with '{' go in raw as JSON objects, others in double
                    // quotes, e.g. setState with "foregrounded" and 7 gives
                    // omidBridge.setState("foregrounded",7).
                    if (!param.startsWith("{")) {
                        result.append('"');
                        result.append(param);
                        result.append('"');
                    }
                    else {
                        result.append(param);
                    }
                }
                else {
                    result.append(obj);
                }
                result.append(",");
            }
            // Drops the comma after the last argument; with no arguments the call is just
            // method().
            result.setLength(result.length() - 1);
        }

        result.append(")}");
        String commandString = result.toString();

        Handler handler = webView.getHandler();

        // A null handler means the view is not attached, so the script runs on the current thread.
        if (handler == null || Looper.myLooper() == handler.getLooper()) {
            JsBridge.evaluate(webView, commandString);
        }
        else {
            handler.post(new JsEvaluationTask(this, webView, commandString, 0));
        }
    }
}
