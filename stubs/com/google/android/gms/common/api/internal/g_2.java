// Stand-in for Google Play services base (com.google.android.gms:play-services-base): an API client's connection callbacks (minified name).
package com.google.android.gms.common.api.internal;

public interface g_2 {
    void onConnected();

    void onConnectionSuspended(int cause);
}
