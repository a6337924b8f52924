// Stand-in for Play In-App Updates (com.google.android.play:app-update): what the store offers; here never an update.
package com.google.android.play.core.appupdate;

public final class AppUpdateInfo {
    public static final int UPDATE_NOT_AVAILABLE = 1;

    private final int installedVersionCode;

    AppUpdateInfo(int installedVersionCode) {
        this.installedVersionCode = installedVersionCode;
    }

    public int updateAvailability() { return UPDATE_NOT_AVAILABLE; }
    public int availableVersionCode() { return installedVersionCode; }
    public boolean isUpdateTypeAllowed(int type) { return false; }
}
