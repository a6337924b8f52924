/*
 * Holds a WebView weakly, so this reference alone never keeps it alive.
 */
package app.ref;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

public class WebViewWeakReference extends WeakReference<WebView> {
   public WebViewWeakReference(WebView referent) {
      super(referent);
   }
}
