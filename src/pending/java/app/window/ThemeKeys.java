/*
 * Three static objects for the light, dark and system setting keys, each from Lazies.create with
 * InitMode.NONE at class initialization.
 */
package app.window;

import common.InitMode;
import common.Lazies;

public final class ThemeKeys {
    public static final Object lightKey = Lazies.create(InitMode.NONE, SettingKey.LIGHT);
    public static final Object darkKey = Lazies.create(InitMode.NONE, SettingKey.DARK);
    public static final Object systemKey = Lazies.create(InitMode.NONE, SettingKey.SYSTEM);
}
