/*
 * Subclasses FileProvider with no overrides, giving the logger its own provider class.
 */
package custom.dev.logger.internal

import androidx.core.content.FileProvider

internal class LoggerFileProvider : FileProvider() {

    companion object
}
