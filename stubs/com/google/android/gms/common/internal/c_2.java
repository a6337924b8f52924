// Stand-in for Google Play services base (com.google.android.gms:play-services-base): the client connection callbacks (minified name).
package com.google.android.gms.common.internal;

import android.os.Bundle;

public interface c_2 {
    void onConnected(Bundle connectionHint);

    void onConnectionSuspended(int cause);
}
