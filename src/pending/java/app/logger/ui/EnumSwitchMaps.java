/*
 * Builds lookup arrays when the class loads: one indexed by LogTab position and one by LogLevel
 * position, mapping positions 0 to 3 and 0 to 5 to case numbers 1 to 4 and 1 to 6. Each slot is
 * written in its own try block that catches NoSuchFieldError, so an error there leaves that slot
 * at 0 while later slots are still filled.
 */
package app.logger.ui;

import app.logger.LogLevel;
import app.logger.LogLevelCompanion;

public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$app$logger$ui$LogTab;

    static {
        // Sized by the current count of LogTab values; a slot that is never written stays 0, which
        // matches none of the case numbers 1 to 4 assigned here.
        int[] tabMap = new int[LogTab.values().length];
        try {
            tabMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            LogTab tab = LogTab.CATEGORIES;
            tabMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            LogTab tab = LogTab.CATEGORIES;
            tabMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            LogTab tab = LogTab.CATEGORIES;
            tabMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$logger$ui$LogTab = tabMap;
        // Six slots are written, so LogLevel needs at least six values; with fewer, a store throws
        // ArrayIndexOutOfBoundsException, and these catch blocks do not handle that.
        int[] levelMap = new int[LogLevel.values().length];
        try {
            levelMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            LogLevelCompanion companion = LogLevel.Companion;
            levelMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            LogLevelCompanion companion = LogLevel.Companion;
            levelMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            LogLevelCompanion companion = LogLevel.Companion;
            levelMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            LogLevelCompanion companion = LogLevel.Companion;
            levelMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            LogLevelCompanion companion = LogLevel.Companion;
            levelMap[5] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
