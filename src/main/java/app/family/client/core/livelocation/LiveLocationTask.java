package app.family.client.core.livelocation;

import app.family.client.core.service.log.DebugLog;

/** Runs when a listener has not renewed its live-location request for 70 s: it stops listening. */
public final class LiveLocationTask implements Runnable {
    private final long userId;

    public LiveLocationTask(long userId) {
        this.userId = userId;
    }

    @Override
    public void run() {
        DebugLog.d("LiveLocationRepository: listener timed out " + userId);
        LiveLocationRepository.INSTANCE.userStopListenToMe(userId);
    }
}
