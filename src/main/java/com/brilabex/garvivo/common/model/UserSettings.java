package com.brilabex.garvivo.common.model;

/**
 * User settings. Contains informations about user alert on / off settings and sound settings
 */
public class UserSettings {

    public boolean Alert;
    public boolean SoundsOn;

    /**
     * Both flags start false.
     */
    public UserSettings() {

    }

    /**
     * Sound comes first, then alert, the reverse of the field order.
     */
    public UserSettings(boolean soudsOn, boolean alert) {
        SoundsOn = soudsOn;
        Alert = alert;
    }

}
