// Stand-in for AppsFlyer (com.appsflyer:af-android-sdk): deep link callback.
package com.appsflyer.deeplink;

public interface DeepLinkListener {
    void onDeepLinking(DeepLinkResult result);
}
