// Stand-in for AppsFlyer (com.appsflyer:af-android-sdk): mediation network names for ad revenue.
package com.appsflyer;

public enum MediationNetwork {
    APPLOVIN_MAX
}
