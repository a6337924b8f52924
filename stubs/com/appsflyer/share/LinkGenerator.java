// Stand-in for AppsFlyer (com.appsflyer:af-android-sdk): an invite link request; it answers with a OneLink-style link on the
// app's invite domain carrying the channel and the parameters.
package com.appsflyer.share;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import java.util.HashMap;
import java.util.Map;

/**
 * This stub builds the link locally on a fixed host. It answers on the main thread and never calls
 * onResponseError, unlike AppsFlyer, whose generator requests the link from its servers.
 */
public final class LinkGenerator {
    private String channel;
    private final Map<String, String> parameters = new HashMap<>();

    LinkGenerator() {}

    public LinkGenerator setChannel(String channel) { this.channel = channel; return this; }

    public LinkGenerator addParameter(String key, String value) { parameters.put(key, value); return this; }

    public void generateLink(Context context, ResponseListener listener) {
        Uri.Builder link = new Uri.Builder().scheme("https").authority("invite-link.example").path("invite")
                .appendQueryParameter("pid", "af_app_invites").appendQueryParameter("af_channel", channel);
        for (Map.Entry<String, String> p : parameters.entrySet()) link.appendQueryParameter(p.getKey(), p.getValue());
        new Handler(Looper.getMainLooper()).post(() -> listener.onResponse(link.build().toString()));
    }

    public interface ResponseListener {
        void onResponse(String link);

        void onResponseError(String error);
    }
}
