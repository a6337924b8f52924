// Stand-in for Timber's Tree (com.jakewharton.timber) under its shortened name: a log sink that planted trees hand messages to.
package bx;

public abstract class c_2 {
    /** Whether a message of this priority is logged (isLoggable). */
    protected boolean e(int priority) {
        return true;
    }

    /** Writes one message (log). */
    protected abstract void f(String tag, int priority, String message, Throwable t);

    /** Logs the message when its priority is loggable. */
    public void log(int priority, String tag, String message, Throwable t) {
        if (e(priority)) f(tag, priority, message, t);
    }
}
