package com.moloco.sdk.internal.error.crash.anr

/**
 * Parses ANR trace files read from `ApplicationExitInfo.getTraceInputStream()`
 * into structured thread/frame data.
 *
 * Input format (one of):
 *   "main" prio=5 tid=1 Blocked
 *     | group="main" sCount=1 ...
 *     | state=S schedstat=( ... )
 *     at java.lang.Object.wait(Native method)
 *     - waiting on <0x12345> (a java.lang.Object)
 *     at android.os.MessageQueue.nativePollOnce(Native method)
 *     at com.example.app.MyClass.doWork(MyClass.kt:42)
 *     ...
 */
internal class AnrTraceParser {

    data class StackFrame(
        val className: String,
        val methodName: String,
        val fileName: String?,
        val lineNumber: Int?,
    )

    data class ThreadInfo(
        val name: String,
        val threadId: Long,
        val state: String,
        val frames: List<StackFrame>,
    )

    /**
     * Lines before the first thread header are ignored; each frame belongs to the most recent
     * header.
     */
    fun parseTraceFile(dump: String): List<ThreadInfo> {
        val threads = mutableListOf<ThreadInfo>()
        var currentHeader: MatchResult? = null
        var currentFrames = mutableListOf<StackFrame>()

        // Closes the thread being collected and starts a fresh one.
        fun flushThread() {
            val header = currentHeader
            if (header != null) {
                // The tid group holds only digits, so -1 marks a value too large for Long.
                val tid = header.groupValues[2].toLongOrNull() ?: -1L
                threads.add(
                    ThreadInfo(
                        name = header.groupValues[1],
                        threadId = tid,
                        state = header.groupValues[3],
                        frames = currentFrames,
                    ),
                )
            }
            // A fresh list is needed because the flushed ThreadInfo keeps the old one.
            currentHeader = null
            currentFrames = mutableListOf()
        }

        for (line in dump.lineSequence()) {
            val header = THREAD_HEADER_PATTERN.find(line)
            if (header != null) {
                flushThread()
                currentHeader = header
            } else if (currentHeader != null) {
                val frame = FRAME_LINE_PATTERN.find(line) ?: continue
                val location = frame.groupValues[3]
                val locationMatch = SOURCE_LOCATION_PATTERN.find(location)
                val fileName = locationMatch?.groupValues?.get(1)
                    ?: location.takeIf {
                        it.isNotBlank() && !it.equals("Native Method", ignoreCase = true) && it != "Unknown Source"
                    }
                // Negative line numbers, such as -2, become null.
                val lineNumber = locationMatch?.groupValues?.get(2)?.toIntOrNull()?.takeIf { it >= 0 }
                currentFrames.add(
                    StackFrame(
                        className = frame.groupValues[1],
                        methodName = frame.groupValues[2],
                        fileName = fileName,
                        lineNumber = lineNumber,
                    ),
                )
            }
        }
        flushThread()
        return threads
    }

    /**
     * Frame class names split at the last dot before "(", so "com.example.Foo.bar(" gives class
     * com.example.Foo and method bar.
     */
    companion object {
        // Matches e.g.: "main" prio=5 tid=1 Blocked
        // Also matches: "Signal Catcher" daemon prio=5 tid=3 Runnable
        private val THREAD_HEADER_PATTERN = Regex(
            "^\"(.+)\"(?: daemon)? prio=\\d+ tid=(\\d+) (\\S+)",
        )

        // Matches e.g.: "    at java.lang.Object.wait(Native method)"
        // Also: "    at com.example.Foo.bar(Foo.kt:42)"
        // Also: "    at com.example.Foo.bar(<unknown frame>)"
        private val FRAME_LINE_PATTERN = Regex(
            "^\\s+at\\s+([\\w.$]+)\\.([\\w$<>-]+)\\((.*)\\)\\s*$",
        )

        // Matches the source location group: "FileName.ext:42"
        private val SOURCE_LOCATION_PATTERN = Regex("^(.+):(-?\\d+)$")
    }
}
