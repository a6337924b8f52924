// Stand-in for AppsFlyer (com.appsflyer:af-android-sdk): records the events it is given in the log; no attribution, no deep link.
package com.appsflyer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import com.appsflyer.deeplink.DeepLinkListener;
import com.appsflyer.deeplink.DeepLinkResult;
import java.util.Map;
import java.util.UUID;

public final class AppsFlyerLib {
    private static final String TAG = "AppsFlyer";
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    private final String uid = UUID.randomUUID().toString();

    private AppsFlyerLib() {}

    public static AppsFlyerLib getInstance() { return INSTANCE; }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        Log.i(TAG, "init");
        return this;
    }

    public void setDebugLog(boolean debug) {}

    public void setAppInviteOneLink(String oneLinkId) {}

    public void start(Context context) { Log.i(TAG, "start"); }

    public void startTracking(Context context) { start(context); }

    public void subscribeForDeepLink(DeepLinkListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onDeepLinking(new DeepLinkResult(null, DeepLinkResult.Status.NOT_FOUND)));
    }

    public void setCustomerUserId(String userId) { Log.i(TAG, "customer user id " + userId); }

    public void setAdditionalData(Map<String, ?> data) { Log.i(TAG, "additional data " + data); }

    public void logEvent(Context context, String name, Map<String, ?> values) { Log.i(TAG, "event " + name + " " + values); }

    public void trackEvent(Context context, String name, Map<String, ?> values) { logEvent(context, name, values); }

    public void logAdRevenue(AFAdRevenueData data, Map<String, ?> values) { Log.i(TAG, "ad revenue " + data + " " + values); }

    public String getAppsFlyerUID(Context context) { return uid; }
}
