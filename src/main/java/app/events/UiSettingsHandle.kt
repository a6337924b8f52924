package app.events

import com.google.android.gms.maps.UiSettings

/** The map's gesture and control settings. */
class UiSettingsHandle(val settings: UiSettings)
