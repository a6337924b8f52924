// Stand-in for Play In-App Updates (com.google.android.play:app-update): what the store offers for the installed version.
package com.google.android.play.core.appupdate;

public final class AppUpdateInfo {
    public static final int UPDATE_NOT_AVAILABLE = 1;
    public static final int UPDATE_AVAILABLE = 2;

    private final int installedVersionCode;
    private final int storeVersionCode;

    AppUpdateInfo(int installedVersionCode, int storeVersionCode) {
        this.installedVersionCode = installedVersionCode;
        this.storeVersionCode = storeVersionCode;
    }

    public int updateAvailability() { return storeVersionCode > installedVersionCode ? UPDATE_AVAILABLE : UPDATE_NOT_AVAILABLE; }
    public int availableVersionCode() { return Math.max(storeVersionCode, installedVersionCode); }
    /**
     * The type is ignored here; Play's class allows each update type separately.
     */
    public boolean isUpdateTypeAllowed(int type) { return updateAvailability() == UPDATE_AVAILABLE; }
}
