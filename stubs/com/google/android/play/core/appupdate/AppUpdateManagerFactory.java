// Stand-in for Play In-App Updates (com.google.android.play:app-update): a manager comparing the installed version with the
// store's, which the system property garvivo.store.versionCode gives (absent: the installed one, so no update).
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
                int store = Integer.getInteger("garvivo.store.versionCode", installed);
                Log.i("AppUpdateManager", "getAppUpdateInfo: installed " + installed + ", store " + store);
                return Tasks.forResult(new AppUpdateInfo(installed, store));
            }

            @Override
            public boolean startUpdateFlowForResult(AppUpdateInfo info, int updateType, Activity activity, int requestCode) {
                // The store's update screen is not rebuilt: the request is logged and reported as started when there is an update.
                Log.i("AppUpdateManager", "startUpdateFlowForResult type " + updateType + " to " + info.availableVersionCode());
                return info.updateAvailability() == AppUpdateInfo.UPDATE_AVAILABLE;
            }
        };
    }
}
