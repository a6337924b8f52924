/*
 * Severities in ascending order; loggers compare them by ordinal, so the declaration order
 * matters.
 */
package app.logging;

public enum LogLevel {
    DEBUG,
    INFO,
    WARN,
    ERROR,
    NONE;

    LogLevel() {
    }
}
