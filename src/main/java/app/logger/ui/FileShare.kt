/*
 * Wraps a file as a ShareItem, printed as Share(file=...).
 */
package app.logger.ui

import java.io.File

internal data class FileShare(val file: File) : ShareItem {
    override fun toString(): String = "Share(file=$file)"
}
