/*
 * Loads Typefaces from APK assets for each font in a Lottie composition and restyles them from
 * each font's style string. A font whose asset can't be opened or restyled is skipped rather than
 * stopping the loop. Separate suspend helpers launch two session steps, delete an event-store file
 * with a debug log, and attach a click handler through ClickHelper; they share no state.
 */
package app.media

import android.content.Context
import android.graphics.Typeface
import android.view.View
import click.ClickHelper
import com.airbnb.lottie.LottieComposition
import events.EventStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Logger
import model.Session
import paths.HashUtils
import state.TaskState
import storage.FileStorage
import ui.LambdaHost

class FontAssetLoader {

    suspend fun loadFonts(
        composition: LottieComposition,
        context: Context,
        fontsFolder: String,
        extension: String
    ) {
        val assetManager = context.assets
        for (fontAsset in composition.fonts.values) {
            val filename = HashUtils.buildFontPath(fontsFolder, fontAsset.family, extension)
            val baseTypeface = try {
                Typeface.createFromAsset(assetManager, filename)
            } catch (_: Exception) {
                // Moves on to the next font when its asset can't be opened, leaving that font's
                // typeface unset.
                continue
            }
            try {
                val hasItalic = fontAsset.style.contains("Italic")
                val hasBold = fontAsset.style.contains("Bold")
                // Values match Typeface's style constants NORMAL 0, BOLD 1, ITALIC 2 and
                // BOLD_ITALIC 3, so a style of "Bold Italic" yields 3.
                val style = when {
                    hasItalic && hasBold -> 3
                    hasItalic -> 2
                    hasBold -> 1
                    else -> 0
                }
                // A new Typeface is created only when the loaded one's style differs from the
                // requested one.
                val adjusted = if (baseTypeface.style != style) {
                    Typeface.create(baseTypeface, style)
                } else {
                    baseTypeface
                }
                fontAsset.setTypeface(adjusted)
            } catch (_: Exception) {
            }
        }
    }

    suspend fun launchSteps(scope: CoroutineScope, session: Session, taskState: TaskState, host: LambdaHost) {
        // Both steps run as separate coroutines in the scope, so neither waits for the other.
        scope.launch { initialSessionStep(session, taskState) }
        scope.launch { hostSessionStep(session, host) }
    }

    suspend fun removeFile(
        eventStore: EventStore,
        fileName: String,
        droppedEvents: MutableList<*>,
        retryEvents: MutableList<*>
    ) {
        eventStore.logger?.let { logger ->
            val shortName = fileName.split("-").takeLast(2)
            // Only the last two hyphen-separated parts of the name are logged; for example,
            // "a-b-c" logs [b, c].
            logger.debug("--> remove file: $shortName, dropped events: ${droppedEvents.size}, retry events: ${retryEvents.size}")
        }
        (eventStore.storage as FileStorage).delete(fileName)
    }

    suspend fun attachClickable(
        view: View,
        pair: Pair<*, *>,
        list: List<*>,
        logger: Logger
    ): Any? {
        return ClickHelper.attach(view, pair, list, logger)
    }
}
