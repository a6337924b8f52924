/*
 * Filters log calls by minimum level and, for debug output, by tag, then formats the message and
 * sends it to one of four print methods that subclasses can override. The base versions write
 * errors to System.err and everything else to System.out.
 */
package app.logging;

import java.util.Date;
import java.util.HashSet;
import java.util.List;

public class BaseLogger implements LogSink {
    public final LogLevel minLevel;
    /**
     * Null when no tag list was given, which turns tag filtering off.
     */
    public final HashSet tags;

    public BaseLogger(LogLevel logLevel, List<String> list) {
        if (list != null) {
            this.tags = new HashSet(list);
        } else {
            this.tags = null;
        }
        this.minLevel = logLevel;
    }

    public String formatMessage(LogLevel logLevel, String tag, String message, long timestamp) {
        return new Date(timestamp).toString() + " [" + logLevel + "] " + tag + ": " + message;
    }

    public void printDebug(String tag, String message) {
        System.out.println(message);
    }

    public void printError(String tag, String message) {
        System.err.println(message);
    }

    public void printInfo(String tag, String message) {
        System.out.println(message);
    }

    @Override // app.logging.LogSink
    public final void log(LogLevel logLevel, String tag, String message, long timestamp) {
        // Levels are compared by ordinal, so this relies on LogLevel's declaration order; with
        // minLevel NONE, every level from DEBUG to ERROR is dropped here.
        if (logLevel.ordinal() < this.minLevel.ordinal()) {
            return;
        }
        HashSet hashSet = this.tags;
        // With a tag list set, debug output is limited to the listed tags.
        if (hashSet != null && logLevel.ordinal() <= LogLevel.DEBUG.ordinal() && !hashSet.contains(tag)) {
            return;
        }
        String formatMessage = formatMessage(logLevel, tag, message, timestamp);
        int ordinal = logLevel.ordinal();
        // Ordinals 0 to 3 are DEBUG, INFO, WARN and ERROR; a call with NONE, ordinal 4, passes the
        // level check and ends in the exception.
        if (ordinal == 0) {
            printDebug(tag, formatMessage);
        } else if (ordinal == 1) {
            printInfo(tag, formatMessage);
        } else if (ordinal == 2) {
            printWarn(tag, formatMessage);
        } else if (ordinal == 3) {
            printError(tag, formatMessage);
        } else {
            throw new RuntimeException("Should not reach here!");
        }
    }

    public void printWarn(String tag, String message) {
        System.out.println(message);
    }
}
