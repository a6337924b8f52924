package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme

/** The app's Material theme (its paywall colours) around a screen's content. */
fun AppTheme(content: Function2<Any?, Any?, Any?>, composer: Any?, flags: Int) {
    MaterialTheme(colorScheme = lightColorScheme(primary = AppColors.primary, secondary = AppColors.secondary)) {
        content.invoke(composer, 1)
    }
}
