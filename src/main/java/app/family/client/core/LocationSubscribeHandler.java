package app.family.client.core;

import com.brilabex.garvivo.android.GmsLocationService;

import io.reactivex.functions.Consumer;

import org.reactivestreams.Subscription;

/** When fetching starts, arms the service's wait time-out (its run() calls checkContinueWaiting). */
public final class LocationSubscribeHandler implements Consumer<Subscription> {
    /** The fetcher holds its wake lock for 10 minutes; waiting ends with it. */
    static final long WAIT_MS = 10 * 60 * 1000L;

    private final GmsLocationService service;

    public LocationSubscribeHandler(GmsLocationService service) {
        this.service = service;
    }

    @Override
    public void accept(Subscription subscription) {
        if (service.handler != null) {
            service.handler.removeCallbacks(service);
            service.handler.postDelayed(service, WAIT_MS);
        }
    }
}
