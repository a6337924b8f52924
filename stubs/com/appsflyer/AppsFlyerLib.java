// Stand-in for AppsFlyer (com.appsflyer:af-android-sdk): records the events it is given in the log; no attribution. Deep
// links: the first activity started after start() is looked at; an https link carrying deep_link_value (a OneLink, as
// LinkGenerator makes them) is FOUND with its query parameters as the click event, anything else NOT_FOUND.
package com.appsflyer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import com.appsflyer.deeplink.DeepLinkListener;
import com.appsflyer.deeplink.DeepLinkResult;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;
import java.util.UUID;

public final class AppsFlyerLib {
    private static final String TAG = "AppsFlyer";
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    private final String uid = UUID.randomUUID().toString();

    private AppsFlyerLib() {}

    public static AppsFlyerLib getInstance() { return INSTANCE; }

    /**
     * The dev key and listener are ignored, so no conversion callback ever fires, unlike
     * AppsFlyer, which reports install attribution to it.
     */
    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        Log.i(TAG, "init");
        return this;
    }

    public void setDebugLog(boolean debug) {}

    public void setAppInviteOneLink(String oneLinkId) {}

    private DeepLinkListener deepLinkListener;
    private boolean deepLinkResolved;

    public void start(Context context) {
        Log.i(TAG, "start");
        if (!(context.getApplicationContext() instanceof Application)) return;
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Only the first activity created after start is read, and only the listener set by
            // then hears of it.
            @Override public void onActivityCreated(Activity activity, Bundle state) {
                if (deepLinkResolved) return;
                deepLinkResolved = true;
                resolveDeepLink(activity.getIntent());
            }
            @Override public void onActivityStarted(Activity activity) {}
            @Override public void onActivityResumed(Activity activity) {}
            @Override public void onActivityPaused(Activity activity) {}
            @Override public void onActivityStopped(Activity activity) {}
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
            @Override public void onActivityDestroyed(Activity activity) {}
        });
    }

    private void resolveDeepLink(Intent intent) {
        Uri link = intent == null ? null : intent.getData();
        DeepLinkResult result = new DeepLinkResult(null, DeepLinkResult.Status.NOT_FOUND);
        if (link != null && "https".equals(link.getScheme()) && link.getQueryParameter("deep_link_value") != null) {
            JSONObject clickEvent = new JSONObject();
            try {
                for (String key : link.getQueryParameterNames()) clickEvent.put(key, link.getQueryParameter(key));
                clickEvent.put("link", link.toString());
            } catch (JSONException e) {
                Log.w(TAG, "deep link " + link, e);
            }
            result = new DeepLinkResult(new DeepLinkResult.DeepLink(clickEvent), DeepLinkResult.Status.FOUND);
        }
        Log.i(TAG, "deep link " + result);
        DeepLinkResult found = result;
        DeepLinkListener listener = deepLinkListener;
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onDeepLinking(found));
    }

    public void startTracking(Context context) { start(context); }

    public void subscribeForDeepLink(DeepLinkListener listener) {
        deepLinkListener = listener;
    }

    public void setCustomerUserId(String userId) { Log.i(TAG, "customer user id " + userId); }

    public void setAdditionalData(Map<String, ?> data) { Log.i(TAG, "additional data " + data); }

    /**
     * Only logged, never sent.
     */
    public void logEvent(Context context, String name, Map<String, ?> values) { Log.i(TAG, "event " + name + " " + values); }

    public void trackEvent(Context context, String name, Map<String, ?> values) { logEvent(context, name, values); }

    public void logAdRevenue(AFAdRevenueData data, Map<String, ?> values) { Log.i(TAG, "ad revenue " + data + " " + values); }

    /**
     * A random id made fresh in each process, where AppsFlyer keeps one id for the install.
     */
    public String getAppsFlyerUID(Context context) { return uid; }
}
