/*
 * Receives location results through a callback, checks each reported location on the io scheduler,
 * and publishes the ones that pass on a PublishSubject that consumers read as a Flowable. start
 * and stop post their work to a main-looper Handler, so registering and unregistering the callback
 * run on the main thread in the order they were called. start takes the shared WakeLockHolder wake
 * lock with a ten-minute timeout and raises its count, while stop releases it only if it is still
 * held. stop also runs on the ON_STOP lifecycle event once this object is added as a lifecycle
 * observer.
 */
package com.brilabex.garvivo.android.livelocation;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

import com.google.android.gms.internal.location.zzbd;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import h.h.b.d.d.i.l.a0;
import h.h.b.d.d.i.l.d0;
import h.h.b.d.d.i.l.f0;
import h.h.b.d.d.i.l.t;
import h.h.b.d.d.i.l.u;
import h.h.b.d.g.g.n_2;
import h.h.b.d.h.a;
import h.h.b.d.h.c;
import h.h.b.d.h.x;
import h.h.b.d.h.y;

import app.listeners.LocationFixCheck;
import app.location.TrackerDefaults;
import shared.app.core.main.location.WakeLockHolder;
import logging.Logger;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.internal.operators.single.SingleSubscribeOn;
import io.reactivex.subjects.PublishSubject;

import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

public final class LocationFetcher implements LifecycleObserver {
    /**
     * A PublishSubject has no replay, so a location published before anyone subscribes is not seen
     * by later subscribers.
     */
    public final PublishSubject<Location> locationSubject;
    public final a fusedClient;
    public final Handler handler;
    public final TrackerDefaults validator;
    public final h.h.b.d.h.b locationCallback;

    public LocationFetcher(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        PublishSubject<Location> subject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(subject, "PublishSubject.create<Location>()");
        this.locationSubject = subject;
        h.h.b.d.d.i.a.g_2<n_2> clientKey = c.a;
        this.fusedClient = new a(context);
        // start and stop post to this handler so their code runs on the main thread, which has a
        // Looper; the Looper check during registration needs one.
        this.handler = new Handler(Looper.getMainLooper());
        this.validator = new TrackerDefaults();
        // Ignores a null result; otherwise it starts one validation Single per location, and the
        // locations publish independently as their checks finish.
        this.locationCallback = new h.h.b.d.h.b() {
            @Override
            public void a(LocationResult locationResult) {
                if (locationResult != null) {
                    for (final Location location : locationResult.a_4) {
                        TrackerDefaults locationValidator = LocationFetcher.this.validator;
                        Intrinsics.checkNotNullExpressionValue(location, "location");
                        Objects.requireNonNull(locationValidator);
                        Intrinsics.checkNotNullParameter(location, "location");
                        // Validates the location off the main thread, then publishes it if valid
                        LocationFixCheck task = new LocationFixCheck(10, locationValidator, location);
                        SingleFromCallable fromCallable = new SingleFromCallable<>(task);
                        Scheduler scheduler = Schedulers.io();
                        Objects.requireNonNull(scheduler, "scheduler is null");
                        Single single = new SingleSubscribeOn<>(fromCallable, scheduler);
                        Intrinsics.checkNotNullExpressionValue(single, "Single.fromCallable {\n  …scribeOn(Schedulers.io())");
                        // The check's result comes back on the main thread, so every onNext on the
                        // subject is made from that one thread.
                        Single observed = single.observeOn(AndroidSchedulers.mainThread());
                        Consumer onValid = new Consumer() {
                            @Override
                            public void accept(Object obj) {
                                Boolean bool = (Boolean) obj;
                                Intrinsics.checkNotNullExpressionValue(bool, "valid");
                                if (bool.booleanValue()) {
                                    // Publishes the captured location only when the check returned
                                    // true; a false result drops it.
                                    LocationFetcher.this.locationSubject.onNext(location);
                                }
                            }
                        };
                        // With ON_ERROR_MISSING, an exception thrown by the check goes to
                        // RxJavaPlugins.onError rather than to this code.
                        Consumer onError = Functions.ON_ERROR_MISSING;
                        observed.subscribe(new ConsumerSingleObserver<>(onValid, onError));
                    }
                }
            }
        };
    }

    public final Flowable<Location> getLocationFlowable() {
        // LATEST keeps only the newest location when a subscriber falls behind, and observeOn
        // moves delivery from the main thread to the io scheduler.
        Flowable<Location> flowable = this.locationSubject.toFlowable(BackpressureStrategy.LATEST).observeOn(Schedulers.io());
        Intrinsics.checkNotNullExpressionValue(flowable, "locationSubject.toFlowab…bserveOn(Schedulers.io())");
        return flowable;
    }

    /**
     * Example: 3000 becomes an interval of 10000 with a fastest interval of 5000, while 30000
     * stays 30000 with a fastest interval of 15000.
     */
    public final void start(final long intervalMillis) {
        Logger.log("LocationFetcher: start " + intervalMillis);
        this.handler.post(new Runnable() {
            @Override
            public final void run() {
                String wakeLockTag = WakeLockHolder.TAG;
                boolean ready;
                synchronized (WakeLockHolder.class) {
                    // The ten-minute timeout lets the lock lapse even if stop never runs; the
                    // count is changed under the class lock so start and stop see a consistent
                    // value.
                    WakeLockHolder.getWakeLock().acquire(600000L);
                    int count = WakeLockHolder.lockCount;
                    // ready is always true here, so the Looper check below depends only on whether
                    // the current thread has a Looper.
                    ready = true;
                    WakeLockHolder.lockCount = count + 1;
                    int newCount = WakeLockHolder.lockCount;
                }
                // Interval is at least 10 seconds, fastest interval half of it but at least 5 seconds
                long interval = intervalMillis;
                if (interval <= 10000L) {
                    interval = 10000L;
                }
                a client = LocationFetcher.this.fusedClient;
                LocationRequest request = new LocationRequest();
                LocationRequest.C(interval);
                request.b_4 = interval;
                // On a fresh request d is false, so c first gets interval / 6 (10000 gives 1666);
                // the assignments after the fastest interval is computed replace it and set d.
                if (!request.d) {
                    request.c = (long) (interval / 6.0);
                }
                request.a_4 = 100;
                // Example: an interval of 12000 gives a fastest interval of 6000, and 10000 gives
                // 5000, which is the floor.
                long fastestInterval = interval / 2;
                if (fastestInterval <= 5000L) {
                    fastestInterval = 5000L;
                }
                LocationRequest.C(fastestInterval);
                request.d = true;
                request.c = fastestInterval;
                h.h.b.d.h.b callback = LocationFetcher.this.locationCallback;
                Objects.requireNonNull(client);
                zzbd requestWrapper = new zzbd(request, zzbd.n, null, false, false, false, null);
                // This check passes because the runnable runs on the main thread through the
                // handler.
                g.z.a.N(Looper.myLooper() == null ? false : ready,
                        "Can't create handler inside thread that has not called Looper.prepare()");
                // The callback is bound to the current Looper, the main one here, so location
                // results are delivered on the main thread.
                Looper looper = Looper.myLooper();
                String simpleName = h.h.b.d.h.b.class.getSimpleName();
                g.z.a.K(callback, "Listener must not be null");
                g.z.a.K(looper, "Looper must not be null");
                g.z.a.K(simpleName, "Listener type must not be null");
                // Registers the location callback with the API manager
                h.h.b.d.d.i.l.f_2 listenerHolder = new h.h.b.d.d.i.l.f_2<>(looper, callback, simpleName);
                h.h.b.d.d.i.l.g_2 registerMethod = new x(listenerHolder, requestWrapper, listenerHolder);
                h.h.b.d.d.i.l.f_2.a listenerKey = listenerHolder.c;
                h.h.b.d.d.i.l.i_2 unregisterMethod = new y(client, listenerKey);
                g.z.a.K(listenerKey, "Listener has already been released.");
                g.z.a.K(unregisterMethod.a, "Listener has already been released.");
                // The register and unregister methods must share listenerHolder, which is why both
                // are built from it above.
                g.z.a.D(registerMethod.a.c.equals(unregisterMethod.a),
                        "Listener registration and unregistration methods must be constructed with the same ListenerHolder.");
                h.h.b.d.d.i.l.c apiManager = client.g_4;
                Objects.requireNonNull(apiManager);
                h.h.b.d.m.j_2<Void> taskSource = new h.h.b.d.m.j_2<>();
                d0 registerCall = new d0(new u(registerMethod, unregisterMethod), taskSource);
                Handler managerHandler = apiManager.p;
                // Registration finishes later on the manager's handler; the outcome in taskSource
                // is not read here, so start returns without waiting for it.
                managerHandler.sendMessage(managerHandler.obtainMessage(8, new t(registerCall, apiManager.f.get(), client)));
            }
        });
    }

    /**
     * Also callable directly; the lifecycle annotation only adds the ON_STOP trigger.
     */
    @OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP)
    public final void stop() {
        Logger.log("LocationFetcher: Stop fetch locations");
        this.handler.post(new Runnable() {
            @Override
            public final void run() {
                String wakeLockTag = WakeLockHolder.TAG;
                synchronized (WakeLockHolder.class) {
                    PowerManager.WakeLock lock = WakeLockHolder.getWakeLock();
                    // If the ten-minute timeout has already released the lock, isHeld is false and
                    // lockCount is left unchanged.
                    if (lock.isHeld()) {
                        lock.release();
                        WakeLockHolder.lockCount--;
                    }
                    int count = WakeLockHolder.lockCount;
                }
                LocationFetcher fetcher = LocationFetcher.this;
                h.h.b.d.d.i.c client = fetcher.fusedClient;
                h.h.b.d.h.b callback = fetcher.locationCallback;
                Objects.requireNonNull(client);
                String simpleName = h.h.b.d.h.b.class.getSimpleName();
                g.z.a.K(callback, "Listener must not be null");
                g.z.a.K(simpleName, "Listener type must not be null");
                g.z.a.I(simpleName, "Listener type must not be empty");
                // Unregisters the location callback by its listener key
                h.h.b.d.d.i.l.f_2.a listenerKey = new h.h.b.d.d.i.l.f_2.a<>(callback, simpleName);
                g.z.a.K(listenerKey, "Listener key cannot be null.");
                h.h.b.d.d.i.l.c apiManager = client.g_4;
                Objects.requireNonNull(apiManager);
                h.h.b.d.m.j_2 taskSource = new h.h.b.d.m.j_2<>();
                f0 unregisterCall = new f0(listenerKey, taskSource);
                Handler managerHandler = apiManager.p;
                managerHandler.sendMessage(managerHandler.obtainMessage(13, new t(unregisterCall, apiManager.f.get(), client)));
                taskSource.a_4.i(new a0());
            }
        });
    }
}
