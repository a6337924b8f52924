// Stand-in for AppsFlyer (com.appsflyer:af-android-sdk): the older name of the invite link callback.
package com.appsflyer;

import com.appsflyer.share.LinkGenerator;

public final class CreateOneLinkHttpTask {
    private CreateOneLinkHttpTask() {}

    public interface ResponseListener extends LinkGenerator.ResponseListener {}
}
