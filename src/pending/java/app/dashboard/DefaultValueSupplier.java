/*
 * A lazy default-value factory, chosen by an index fixed at construction. Indexes 0 to 21 each
 * build a new DashboardStateHolder, and indexes 22 to 28 give theme defaults: colours, an alpha of
 * 1.0, a style, default colours, an enabled flag of true, a spec and styles. Any other index
 * returns the shared DefaultTheme instance.
 */
package app.dashboard;

import androidx.compose.runtime.h4_2;
import androidx.compose.runtime.x0_2;

import app.model.DashboardStateHolder;
import app.theme.AlphaLocal;
import app.theme.DefaultTheme;
import app.theme.EnabledLocal;
import app.theme.StyleDefaults;
import app.theme.StyleLocal;
import app.theme.ThemeColors;
import app.theme.ThemeSpec;
import app.theme.ThemeStyles;
import app.ui.DefaultColors;

import kotlin.jvm.functions.Function0;

public final class DefaultValueSupplier implements Function0 {

    public final int index;

    public DefaultValueSupplier(int i) {
        index = i;
    }

    @Override
    public final Object invoke() {

        // The index is read on each call, not cached, so one supplier always returns the same kind
        // of value.
        switch (index) {
            case 0:
                return new DashboardStateHolder();
            case 1:
                return new DashboardStateHolder();
            case 2:
                return new DashboardStateHolder();
            case 3:
                return new DashboardStateHolder();
            case 4:
                return new DashboardStateHolder();
            case 5:
                return new DashboardStateHolder();
            case 6:
                return new DashboardStateHolder();
            case 7:
                return new DashboardStateHolder();
            case 8:
                return new DashboardStateHolder();
            case 9:
                return new DashboardStateHolder();
            case 10:
                return new DashboardStateHolder();
            case 11:
                return new DashboardStateHolder();
            case 12:
                return new DashboardStateHolder();
            case 13:
                return new DashboardStateHolder();
            case 14:
                return new DashboardStateHolder();
            case 15:
                return new DashboardStateHolder();
            case 16:
                return new DashboardStateHolder();
            case 17:
                return new DashboardStateHolder();
            case 18:
                return new DashboardStateHolder();
            case 19:
                return new DashboardStateHolder();
            case 20:
                return new DashboardStateHolder();
            case 21:
                return new DashboardStateHolder();
            case 22:
                // Returns whatever ThemeColors.create builds from the three zero colour values and
                // the final int argument.
                return ThemeColors.create(0L, 0L, 0L, 4095);
            case 23:
                x0_2 alphaLocal = AlphaLocal.LOCAL;
                // Alpha defaults to fully opaque 1.0F, boxed as a Float because invoke returns
                // Object.
                return 1.0F;
            case 24:
                h4_2 styleLocal = StyleLocal.LOCAL;
                // Returns the shared StyleDefaults.DEFAULT object rather than a new one.
                return StyleDefaults.DEFAULT;
            case 25:
                return new DefaultColors(0);
            case 26:
                h4_2 enabledLocal = EnabledLocal.LOCAL;
                // Enabled defaults to true, boxed as Boolean.TRUE.
                return Boolean.TRUE;
            case 27:
                return new ThemeSpec(0L, null, 3, null);
            case 28:
                return new ThemeStyles(null, null, null, 7, null);
            // Negative indexes and indexes above 28 fall through to the single DefaultTheme
            // instance, so every caller in that range gets the same object.
            default:
                return DefaultTheme.INSTANCE;
        }
    }
}
