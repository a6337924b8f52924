package app.routing;

import app.messages.Message;

/**
 * Single dispatch point; each implementation chooses which handler receives the message.
 */
public interface Router {

    void route(Message packet);
}
