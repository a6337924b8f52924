/*
 * Maps a message to the key that the router compares.
 */
package app.routing;

import app.messages.Message;

public interface KeyExtractor {

    Object extractKey(Message packet);
}
