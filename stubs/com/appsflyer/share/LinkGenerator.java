// Stand-in for AppsFlyer (com.appsflyer:af-android-sdk): an invite link request; it answers with no link (onResponseError).
package com.appsflyer.share;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.HashMap;
import java.util.Map;

public final class LinkGenerator {
    private String channel;
    private final Map<String, String> parameters = new HashMap<>();

    LinkGenerator() {}

    public LinkGenerator setChannel(String channel) { this.channel = channel; return this; }

    public LinkGenerator addParameter(String key, String value) { parameters.put(key, value); return this; }

    public void generateLink(Context context, ResponseListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onResponseError("No invite link (stand-in): " + channel + " " + parameters));
    }

    public interface ResponseListener {
        void onResponse(String link);

        void onResponseError(String error);
    }
}
