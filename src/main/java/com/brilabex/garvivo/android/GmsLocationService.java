/*
 * Runs a foreground service that fetches the device location and keeps itself waking up on a
 * schedule. Entry is always through startLocationService, which refuses to start without a user
 * hash or while the session is invisible, and is reached from the nested job service and broadcast
 * receivers. onStartCommand first applies any push request carried in the intent (a one-off
 * request, or a live listener joining or leaving). It then subscribes once to the filtered
 * location stream on the io scheduler and schedules the next job around the user's location
 * interval. run and checkContinueWaiting act as a timeout that either keeps waiting while live
 * listeners exist or stops fetching.
 */
package com.brilabex.garvivo.android;

import android.app.Notification;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;

import com.brilabex.garvivo.android.livelocation.LocationFetcher;

import g.j.e.j_2;

import app.family.client.core.LocationCheck;
import app.family.client.core.LocationResultHandler;
import app.family.client.core.LocationSubscribeHandler;
import app.family.client.core.livelocation.LiveLocationRepository;
import app.family.client.core.livelocation.LiveLocationTask;
import com.brilabex.garvivo.android.permission.data.PermissionsUtils;
import app.family.client.core.service.log.DebugLog;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableDoOnLifecycle;
import io.reactivex.internal.operators.flowable.FlowableFilter;
import io.reactivex.internal.operators.flowable.FlowableSubscribeOn;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

// Foreground service that fetches the device location and reschedules itself through the JobScheduler
public class GmsLocationService extends Service implements Runnable {



    public static final int DEFAULT_FLAG = 0;

    public static void startLocationService(Context context, String wakeupReason, Bundle extras){
        // The check reads the session through the application context, so every caller's context
        // must belong to this app's App class.
        if (((App)context.getApplicationContext()).userSession.getUserHash() == null || !((App)context.getApplicationContext()).userSession.isVisible())
            DebugLog.d( "GLS: Not starting because " + ((((App)context.getApplicationContext()).userSession.getUserHash() == null) ? "not logged in" : "in invisible mode") );
        else {
            DebugLog.d( "GLS: Starting because of " + wakeupReason );
            // Null extras become an empty Bundle, so onStartCommand always receives a non-null
            // intent from this path.
            Intent i = new Intent(context, GmsLocationService.class).putExtras(extras != null ? extras : new Bundle());
            // On API 26 and later a background start must use startForegroundService, which
            // obliges the service to call startForeground soon after; onCreate and onStartCommand
            // both do.
            if (Build.VERSION.SDK_INT >= 26) {
                context.startForegroundService(i);
            } else {
                context.startService(i);
            }
        }
    }

    public static class JobService extends android.app.job.JobService {

        @Override
        public boolean onStartJob(JobParameters jobParams) {
            startLocationService(this, "JobService.onStartJob", null);
            // Returning false tells the scheduler the job is finished at once; the real work
            // continues in the started service.
            return false;
        }

        @Override
        public boolean onStopJob(JobParameters jobParams) {
            // Returning true asks the scheduler to reschedule the job if it is stopped before
            // finishing.
            return true;
        }
    }

    public static class CheckLocationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            startLocationService(context, "CheckLocationReceiver.onReceive", intent.getExtras());
        }
    }

    public static class LocationIntervalChangedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The interval change only restarts the service with background location permission,
            // or with foreground permission while the app is in the foreground.
            if ("com.brilabex.garvivo.android.ACTION_LOCATIONINTERVAL_CHANGED".equals(intent.getAction())
                    && (PermissionsUtils.hasBackgroundLocationPermission(context)
                    || ((App)context.getApplicationContext()).isForeground() && PermissionsUtils.hasForegroundLocationPermission(context)))
                startLocationService(context, "ACTION_LOCATIONINTERVAL_CHANGED", null);
        }
    }

    public static class UserLocationRequest {
        public UserLocationRequest(long userId) {
            this.userId = userId;
        }

        public long userId;
    }

    public static class LocationRequestList extends ArrayList<UserLocationRequest> {}

    /**
     * Maps each user id to one shared Long instance used as a Handler token.
     */
    private static final Map<Long, Long> liveTokens = new HashMap<>();

    /**
     * Handler token removal matches by identity, and Long.valueOf reuses boxes only for -128..127,
     * so userid 5000 boxed twice gives two objects; caching the first box lets
     * removeCallbacksAndMessages find earlier posts.
     */
    public static Long liveToken(long userid) {
        synchronized (liveTokens) {
            Long token = liveTokens.get(userid);
            if (token == null) {
                token = Long.valueOf(userid);
                liveTokens.put(userid, token);
            }
            return token;
        }
    }

    public LocationRequestList locationRequests = null;
    public LocationFetcher locationFetcher;
    public Handler handler;
    public Disposable locationDisposable;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler(Looper.myLooper());
        locationFetcher = new LocationFetcher(this);
        locationFetcher.start(DEFAULT_FLAG);
        DebugLog.d( "GLS: Creating service" );
        showForegroundNotification();
    }

    public final void showForegroundNotification() {
        j_2 builder = new j_2(this, "gps");
        builder.s.icon = R.drawable.ic_notification_location;
        builder.d( getString(R.string.app_name) );
        builder.c( getString(R.string.app_running) );
        builder.f(Notification.FLAG_ONGOING_EVENT, true);
        // Also called from each onStartCommand, so the foreground requirement is met for every
        // start, not only the first one.
        startForeground(35, builder.a());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        showForegroundNotification();
        // Only the log divides by 5 after a significant move, e.g. 600000 is shown as 120000; the
        // job below still uses the undivided interval.
        DebugLog.d(  "GLS: onStartCommand locationInterval = " + (App.instance.userSession.getLocationInterval() / (App.instance.userSession.prefs.getBoolean("LastGpsSentSignificantMove", false) ? 5 : 1)));
        if (locationRequests == null) {
            locationRequests = new LocationRequestList();
        }

        // A missing or non-positive "type" skips the push handling, and the intent may be null if
        // the system redelivers nothing.
        if (intent != null && intent.hasExtra("type") && intent.getIntExtra("type", 0) > 0){
            DebugLog.d(  "GLS: onStartCommand pushMsgType = " + intent.getIntExtra("type", 0) );
            // location requested by another user
            if (intent.getIntExtra("type", 0) == 18) {
                synchronized (locationRequests) {
                    // A missing "userid" reads as 0. A user already in the list is not added
                    // twice; the "Extending" branch only logs.
                    long userid = intent.getLongExtra("userid", 0);
                    boolean requestPresent = false;
                    for (UserLocationRequest request: locationRequests) {
                        if (request.userId == userid) {
                            DebugLog.d( "GPS: Extending location request of " + userid);
                            requestPresent = true;
                            break;
                        }
                    }
                    if (!requestPresent) {
                        DebugLog.d( "GPS: Adding location request of " + userid);
                        locationRequests.add(new UserLocationRequest(userid));
                    }
                }
            }
            // another user starts listening to the live location
            else if (intent.getIntExtra("type", 0) == 20 || intent.getIntExtra("type", 0) == 24){
                LiveLocationRepository repository = LiveLocationRepository.INSTANCE;
                long userid = intent.getLongExtra("userid", 0);
                DebugLog.d( "LiveLocationRepository: userStartListenToMe " + userid);
                // The contains check keeps each listener in the shared set once, however often the
                // push repeats.
                if (!LiveLocationRepository.currentLiveUsers.contains(userid)) {
                    LiveLocationRepository.currentLiveUsers.add(userid);
                }
                // postAtTime uses the uptime clock, so the send time is 70 seconds of uptime from
                // now.
                long sendTime = SystemClock.uptimeMillis() + 70000;
                DebugLog.d( "LiveLocationRepository: startSchedulerForSendingLiveLocation " + sendTime);
                Long token = liveToken(userid);
                // Cancelling the user's pending task first means a repeated push restarts the 70
                // second wait instead of stacking a second task.
                repository.getHandler().removeCallbacksAndMessages(token);
                repository.getHandler().postAtTime(new LiveLocationTask(userid), token, sendTime);
                DebugLog.d( "LiveLocationRepository: currentLiveUsers " + LiveLocationRepository.currentLiveUsers);
            }
            // another user stops listening to the live location
            else if (intent.getIntExtra("type", 0) == 22){
                LiveLocationRepository.INSTANCE.userStopListenToMe(intent.getLongExtra("userid", 0));
            }
        }

        DebugLog.d( "GLS: try to startFetchingLocation");
        // Only one subscription exists at a time; a disposed one, e.g. after checkContinueWaiting
        // stopped fetching, is replaced on the next start.
        if (locationDisposable == null || locationDisposable.isDisposed()) {
            DebugLog.d( "GLS: FetchingLocation Started");
            Flowable locations = locationFetcher.getLocationFlowable();
            FlowableFilter checkedLocations = new FlowableFilter<>(locations, LocationCheck.INSTANCE);
            // LocationSubscribeHandler runs when the stream is subscribed; request and cancel
            // callbacks do nothing.
            FlowableDoOnLifecycle handledLocations = new FlowableDoOnLifecycle<>(checkedLocations, new LocationSubscribeHandler(this),
                    Functions.EMPTY_LONG_CONSUMER, Functions.EMPTY_ACTION);
            // locations are fetched on the io scheduler
            Scheduler scheduler = Schedulers.io();
            Objects.requireNonNull(scheduler, "scheduler is null");
            // Subscription happens on an io thread, and LocationResultHandler receives the
            // locations that pass LocationCheck.
            locationDisposable = new FlowableSubscribeOn<>(handledLocations, scheduler, true).subscribe(new LocationResultHandler(this));
        }

        long start = ((App) getApplicationContext()).userSession.getLocationInterval();
        DebugLog.d( "GLS: Scheduling next location check for " + new Date(System.currentTimeMillis() + start));

        // The job fires between 0.75 and 1.25 times the interval, e.g. 600000 ms gives 450000 to
        // 750000 ms. Reusing job id 0 replaces any pending job instead of adding one.
        long random = start / 4;
        ((JobScheduler)getSystemService(JOB_SCHEDULER_SERVICE)).schedule(new JobInfo.Builder(0, new ComponentName(this, JobService.class))
                .setMinimumLatency(start - random)
                .setOverrideDeadline(start + random)
                .build());

        // The service is not recreated after being killed; the scheduled job restarts it.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Each resource is released only if present and then nulled, so the service keeps no
        // fetcher, handler callbacks or subscription after destruction.
        super.onDestroy();
        stopForeground(true);
        locationRequests = null;
        if (handler != null)
            handler.removeCallbacks(this);
        handler = null;
        if (locationFetcher != null)
            locationFetcher.stop();
        locationFetcher = null;
        if (locationDisposable != null)
            locationDisposable.dispose();
        locationDisposable = null;
        DebugLog.d( "GLS: Destroying service" );
    }

    @Override
    public void run() {
        DebugLog.d( "GLS: Location waiting timed out" );
        checkContinueWaiting();
    }

    /**
     * Pending one-off requests are cleared on every timeout. While live listeners exist the
     * timeout re-arms every 30 seconds; otherwise fetching stops and the subscription is disposed,
     * so the next start builds a new one.
     */
    public final void checkContinueWaiting() {

        DebugLog.d( "GLS: checkContinueWaiting : hasLiveUsers " + LiveLocationRepository.INSTANCE.hasLiveUsers());

        if (locationRequests != null) {
            locationRequests.clear();
        }
        if (LiveLocationRepository.INSTANCE.hasLiveUsers()) {
            handler.removeCallbacks(this);
            handler.postDelayed(this, 30000);
        }
        else {
            DebugLog.d( "GLS: Stopping location updates" );
            locationFetcher.stop();
            if (handler != null) handler.removeCallbacks(this);
            if (locationDisposable != null)
                locationDisposable.dispose();
        }
    }
}
