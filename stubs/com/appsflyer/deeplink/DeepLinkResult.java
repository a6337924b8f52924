// Stand-in for AppsFlyer (com.appsflyer:af-android-sdk): a deep link lookup's outcome: the link's click event when FOUND.
package com.appsflyer.deeplink;

import org.json.JSONObject;

public final class DeepLinkResult {
    private final DeepLink deepLink;
    private final Status status;

    public DeepLinkResult(DeepLink deepLink, Status status) {
        this.deepLink = deepLink;
        this.status = status;
    }

    public DeepLink getDeepLink() { return deepLink; }

    public Status getStatus() { return status; }

    @Override
    public String toString() { return "DeepLinkResult{status=" + status + ", deepLink=" + deepLink + "}"; }

    public enum Status { FOUND, NOT_FOUND, ERROR }

    /**
     * Only the click event is kept; AppsFlyer's DeepLink also has getters such as
     * getDeepLinkValue.
     */
    public static final class DeepLink {
        private final JSONObject clickEvent;

        public DeepLink(JSONObject clickEvent) { this.clickEvent = clickEvent; }

        public JSONObject getClickEvent() { return clickEvent; }
    }
}
