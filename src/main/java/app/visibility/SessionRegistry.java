/*
 * Process-wide singleton with two raw lists: sessions, used for web view state messages, and
 * viewSessions, used for focus checks and visibility timestamps.
 */
package app.visibility;

import java.util.ArrayList;

//Class responsible for holding active ad session instances
public final class SessionRegistry {

    public static final SessionRegistry instance;

    public final ArrayList sessions;
    public final ArrayList viewSessions;

    static {
        instance = new SessionRegistry();
    }

    public SessionRegistry() {
        sessions = new ArrayList();
        viewSessions = new ArrayList();
    }
}
