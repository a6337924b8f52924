// Stand-in for Play In-App Updates (com.google.android.play:app-update): a manager that answers "no update" and records requests.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class AppUpdateManagerFactory {
    private AppUpdateManagerFactory() {
    }

    public static AppUpdateManager create(Context context) {
        Context app = context.getApplicationContext();
        return new AppUpdateManager() {
            @Override
            public Task<AppUpdateInfo> getAppUpdateInfo() {
                int installed = 0;
                try {
                    PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
                    installed = (int) info.getLongVersionCode();
                } catch (PackageManager.NameNotFoundException e) {
                    Log.w("AppUpdateManager", "package not found", e);
                }
                Log.i("AppUpdateManager", "getAppUpdateInfo: no update for version " + installed);
                return Tasks.forResult(new AppUpdateInfo(installed));
            }

            @Override
            public boolean startUpdateFlowForResult(AppUpdateInfo info, int updateType, Activity activity, int requestCode) {
                Log.i("AppUpdateManager", "startUpdateFlowForResult type " + updateType + ": no update to start");
                return false;
            }
        };
    }
}
