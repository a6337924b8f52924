/*
 * Static holders made by Lazies.create with InitMode.NONE for the motion and contrast setting
 * keys.
 */
package app.window;

import common.InitMode;
import common.Lazies;

public abstract class AccessibilityKeys {
    public static final Object motionKey = Lazies.create(InitMode.NONE, SettingKey.MOTION);
    public static final Object contrastKey = Lazies.create(InitMode.NONE, SettingKey.CONTRAST);
}
