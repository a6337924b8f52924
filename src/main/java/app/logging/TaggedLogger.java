/*
 * Wraps a LogSink with a fixed tag and an optional prefix. Each logging method formats its
 * message, joins the prefix, " - " and the message through StringJoiner.join, appends a stack
 * trace where a Throwable is given, and passes the result with the current time to the sink's log.
 * The sink is cast to BaseLogger on every call, so any other LogSink fails with
 * ClassCastException.
 */
package app.logging;

import app.text.StringJoiner;

import java.io.PrintWriter;
import java.io.StringWriter;

public class TaggedLogger {
    public final LogSink sink;
    public final String tag;

    public TaggedLogger(LogSink logSink, String tag) {
        this(logSink, tag, null);
    }

    public final void logDebug(Throwable th, String format, Object... args) {
        // The check comes first so that String.format and stack-trace capture are skipped when
        // debug output would be dropped anyway.
        if (isDebugEnabled()) {
            String formatMessage = formatMessage(format, args);
            if (th != null) {
                StringBuilder builder = android.support.v4.media.a_2.r(formatMessage, "\n");
                StringWriter stringWriter = new StringWriter();
                th.printStackTrace(new PrintWriter(stringWriter));
                formatMessage = builder.append(stringWriter.toString()).toString();
            }
            ((BaseLogger) this.sink).log(LogLevel.DEBUG, this.tag, formatMessage, System.currentTimeMillis());
        }
    }

    public final void logError(String message, Throwable th) {
        String formatMessage = formatMessage(message);
        StringWriter stringWriter = new StringWriter();
        // Unlike in logDebug, th must be non-null here, because printStackTrace is called on it
        // unconditionally.
        th.printStackTrace(new PrintWriter(stringWriter));
        ((BaseLogger) this.sink).log(LogLevel.ERROR, this.tag, formatMessage + "\n" + stringWriter.toString(), System.currentTimeMillis());
    }

    public final boolean isDebugEnabled() {
        return ((BaseLogger) this.sink).minLevel.ordinal() <= 0;
    }

    public final void logWarn(String message) {
        ((BaseLogger) this.sink).log(LogLevel.WARN, this.tag, formatMessage(message), System.currentTimeMillis());
    }

    public TaggedLogger(LogSink logSink, String tag, String prefix) {
        this.sink = logSink;
        this.tag = tag;
        this.prefix = prefix;
    }

    public final String formatMessage(String message, Object... args) {
        // String.format runs only when arguments are given, so a message such as "50% done" with
        // no arguments is logged as written.
        if (args.length > 0) {
            message = String.format(message, args);
        }
        String prefix = this.prefix;
        return prefix == null ? message : StringJoiner.join(prefix, " - ", message);
    }

    public final String prefix;
}
