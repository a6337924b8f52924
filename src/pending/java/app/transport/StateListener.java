/*
 * Receives a StateSource when work starts, succeeds, fails or is cancelled.
 */
package app.transport;

public interface StateListener {
    void onStarted(StateSource workInfo);

    void onSucceeded(StateSource workInfo);

    void onFailed(StateSource workInfo);

    void onCancelled(StateSource workInfo);
}
