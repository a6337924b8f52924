/*
 * Callback that processes one event using a supplied HttpClient.
 */
package app.events;

import app.http.HttpClient;

public interface EventHandler<T> {

    void handle(T event, HttpClient httpClient);

}
