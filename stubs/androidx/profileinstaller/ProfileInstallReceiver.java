// Stand-in for AndroidX ProfileInstaller's ProfileInstallReceiver: there is no ART profile to install here, so a
// request is answered with the result code 0 and nothing else happens.
package androidx.profileinstaller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ProfileInstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        setResultCode(0);
    }
}
