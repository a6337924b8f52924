/*
 * Runnable that evaluates a script in a WebView on the thread that runs it. Kind 0 uses
 * JsBridge.evaluate, and every other kind uses EvaluationBridge.evaluate.
 */
package app.visibility;

import android.webkit.WebView;

import app.bridge.EvaluationBridge;

public final class JsEvaluationTask implements Runnable {

    public final int kind;

    /**
     * The first argument is accepted but not stored.
     */
    public JsEvaluationTask(Object obj, WebView webView, String scriptString, int i) {
        kind = i;
        this.webView = webView;
        this.script = scriptString;
    }

    public final WebView webView;
    public final String script;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                JsBridge.evaluate(webView, script);
                break;
            }
            default: {
                EvaluationBridge.evaluate(webView, script);
                break;
            }
        }
    }
}
