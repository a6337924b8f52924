/*
 * Bundles an ad view, held only through a weak reference, with its class name, config and optional
 * custom data.
 */
package app.visibility;

import android.view.View;

import androidx.annotation.Nullable;

import app.ref.ViewWeakReference;

import app.session.AdConfig;

//Stores references to contextual objects
public class AdSessionContext {
    public final ViewWeakReference adWrapper;
    public final String viewClassName;
    public final AdConfig config;
    public final String customData;

    public AdSessionContext(View adViews, AdConfig config, @Nullable String customData) {
        this.adWrapper = new ViewWeakReference(adViews);
        // The class name is read now, so it outlives the weakly held view; getCanonicalName gives
        // null for anonymous or local classes.
        this.viewClassName = adViews.getClass().getCanonicalName();
        this.config = config;
        this.customData = customData;
    }
}
