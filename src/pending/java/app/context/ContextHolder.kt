/*
 * Holds an Android Context and exposes it as a RecordingSession.
 */
package app.context

import android.content.Context
import fc.RecordingSession

class ContextHolder(val context: Context) : RecordingSession
