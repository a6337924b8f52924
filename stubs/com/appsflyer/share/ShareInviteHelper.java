// Stand-in for AppsFlyer (com.appsflyer:af-android-sdk): creates invite link requests.
package com.appsflyer.share;

import android.content.Context;

public final class ShareInviteHelper {
    private ShareInviteHelper() {}

    public static LinkGenerator generateInviteUrl(Context context) { return new LinkGenerator(); }
}
