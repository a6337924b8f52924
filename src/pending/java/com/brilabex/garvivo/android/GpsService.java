package com.brilabex.garvivo.android;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.brilabex.garvivo.android.utils.AddressResolveTask;
import com.brilabex.garvivo.android.utils.Api;
import com.brilabex.garvivo.android.utils.Http;
import com.brilabex.garvivo.android.utils.Log;
import com.brilabex.garvivo.android.utils.Model;
import com.brilabex.garvivo.android.utils.RealTimeTracking;
import com.brilabex.garvivo.android.utils.Storage;
import com.brilabex.garvivo.android.utils.Utils;
import com.brilabex.garvivo.common.api.RequestBase;
import com.brilabex.garvivo.common.api.ResponseBase;
import com.brilabex.garvivo.common.api.UserLocRequest;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * IntentService that sends this device's location and then reschedules itself by alarm. Push
 * requests arriving while one run is active join its request list instead of queuing another run.
 */
public class GpsService extends IntentService implements LocationListener {
	public static final long MAX_LOCATION_AGE = 5*60*1000;
	private static final long LOCATION_FIX_TIMEOUT = 30000;
	
	/**
	 * Shared by every start call and released only at the end of onHandleIntent. Once created, it
	 * stays non-null for the life of the process.
	 */
	private static PowerManager.WakeLock wakeLock;
	
	private LocRequests requests = null;
	private static final Object lockRequests = new Object();

	// Call this when we need to get location via GPS for achieving realtime tracking or BackgroundGPS mode
	public static void start(Context context, String who) {
		// Acts only while no run holds the static wake lock.
		if (wakeLock == null || !wakeLock.isHeld()) {
			GpsService.start(context, new Intent(), who);
		}
	}

	// Call this when we need to get location via GPS for achieving realtime tracking or BackgroundGPS mode
	public static void start(Context context, Intent intent, String who) {
		if (wakeLock == null) {
			PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
			wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, GpsService.class.getName());
			// Not reference counted, so several acquire calls from overlapping starts are all
			// undone by the single release in onHandleIntent.
			wakeLock.setReferenceCounted(false);
		}

		logToFile("GPS: Starting because of " + who);

		// Acquired before startService so the CPU stays awake until the worker thread finishes and
		// releases it.
		wakeLock.acquire();
		context.startService(intent.setClass(context, GpsService.class));
	}
	
	/** Used when instantiated via system */
	public GpsService() {
		super(GpsService.class.getName());
	}

	/** Used when instantiated via GpsService.start() to collect requests for location from push messages */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		int retval = START_NOT_STICKY;
		
		synchronized (lockRequests) {
			// A null list means no run is active. Only then is the intent handed to super, which
			// queues it for onHandleIntent. While a run is active, this call only updates the list
			// and returns START_NOT_STICKY.
			if (requests == null) {
				requests = new LocRequests();
				if (wakeLock != null) {
					wakeLock.acquire();
				}
				retval = super.onStartCommand(intent, flags, startId);
			}
			
			if (Model.PushMsg.isPushIntent(intent)) {
				Model.PushMsg push = new Model.PushMsg(intent);
				// Type 18 adds a request with zero validity, so it lasts until the next cleanup.
				// Types 20 and 24 add one valid for one minute, and type 22 drops that user's
				// request.
				if (push.getType() == 18) {
					requests.add(push.getUserID(), false);
				}
				else if (push.getType() == 20 || push.getType() == 24) {
					requests.add(push.getUserID(), true);

					// Used for timing calculation of RTT
					RealTimeTracking.sendRttRequest(this, push.getUserID(), 21, null);
				}
				else if (push.getType() == 22) {
					requests.remove(push.getUserID());

					// Used for timing calculation of RTT
					RealTimeTracking.sendRttRequest(this, push.getUserID(), 23, null);
				}
			}
		}
		
		return retval;
	}

	/** Called in separate thread */
	@Override
	protected void onHandleIntent(Intent intent) {
		Location netwLoc = null;
		boolean speed_up = false;
		Storage storage = Storage.get(this);
		LocRequests runRequests = requests;

		try {
			// Check we should work at all, if not, quit
			if (!storage.isBackgroundGpsEnabled() || TextUtils.isEmpty(storage.getUserHash()))
				return;

			LocationManager lm = (LocationManager) getSystemService(LOCATION_SERVICE);

			// Try to get new location from network
			if (lm.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)) {
				Location oldNetwLoc = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				// Listener callbacks are empty; registering only makes the provider refresh its
				// last known location, which waitForLocation polls.
				lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);
				netwLoc = waitForLocation(lm, LocationManager.NETWORK_PROVIDER, LOCATION_FIX_TIMEOUT, oldNetwLoc);
				lm.removeUpdates(this);

				// If we got event with location from Network and is some request in queue, send it immediately to Server
				// If not, postpone sending it to whenever GPS gives the location so we can have more accurate location (as Server keeps only single location for each user).
				if (netwLoc != null && requests.size() > 0) {
					((App)getApplication()).logEvent(App.Event.LocationSentNetwork);
					sendLocation(netwLoc, storage, false);
				}
			}
			
			// Collect location from GPS, wait for positive response and send it
			if (lm.getAllProviders().contains(LocationManager.GPS_PROVIDER)) {
				Location oldGpsLoc = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);

				// Each pass waits up to 30 s for a GPS fix newer than the previous one and then
				// drops expired requests. It always runs at least once and repeats while any
				// request is still valid, e.g. up to one minute after the last RTT push.
				do {
					Location gpsLocation = waitForLocation(lm, LocationManager.GPS_PROVIDER, LOCATION_FIX_TIMEOUT, oldGpsLoc);
					if (gpsLocation != null) {
						((App)getApplication()).logEvent(App.Event.LocationSentGps);
						speed_up = sendLocation(gpsLocation, storage, true);
						// The next wait then needs a newer fix, so the same fix is not sent twice.
						oldGpsLoc = gpsLocation;
					}
					else if (netwLoc != null && requests.size() == 0) {		// If there is no more request in queue, send network location and we will stop
						((App)getApplication()).logEvent(App.Event.LocationSentNetwork);
						speed_up = sendLocation(netwLoc, storage, true);
					}
					else {
						((App)getApplication()).logEvent(App.Event.LocationSentNone);
					}
					
					requests.cleanup(this);		// cleanup timeouted request and notify end of RTT if neccessary

				} while (!closeRequestsIfEmpty());
				logToFile("GPS: No more requests to serve");
				lm.removeUpdates(this);
			}			
		}
		finally {
			// On end, setup alarm whenever next to start this service
			long nextServiceRun = storage.getGpsInterval() / (speed_up ? 5 : 1);		// If we detected we moved substantially (I.e. have sped up), then check more frequently
			logToFile("GPS: Setting alarm in " + (nextServiceRun/60000.0) + " minutes");
	        AlarmManager alarm = (AlarmManager) getSystemService(ALARM_SERVICE);
	        // Same request code and FLAG_UPDATE_CURRENT, so this replaces any pending alarm rather
	        // than adding one.
	        alarm.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + nextServiceRun, PendingIntent.getBroadcast(this, 0, new Intent(this, AlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT));

			// Release service execution
			synchronized (lockRequests) {
				// Lets the next onStartCommand hand its intent to super again. A list already set up
				// by such a call belongs to the next run, which keeps the wake lock.
				if (requests == null || requests == runRequests) {
					requests = null;
					if (wakeLock != null) {
						wakeLock.release();
					}
				}
			}
		}		
	}

	// Stops collecting requests once none is left, so a later start queues a new run.
	private boolean closeRequestsIfEmpty() {
		synchronized (lockRequests) {
			if (requests.size() != 0) {
				return false;
			}
			requests = null;
			return true;
		}
	}
	
	// Waiting for fix from LocationManager of preferred type and if it was not available, return null
	private Location waitForLocation(LocationManager lm, String locationProvider, long timeout, Location ignoreLocation) {
		logToFile("GPS: Waiting for " + locationProvider + " location");
		Location loc = null;
		long timeDone = System.currentTimeMillis() + timeout;
		while (System.currentTimeMillis() < timeDone) {
			Location lastKnown = lm.getLastKnownLocation(locationProvider);
			
			if ((ignoreLocation == null && lastKnown != null) || (ignoreLocation != null && lastKnown != null && lastKnown.getTime() > ignoreLocation.getTime())) {
				loc = lastKnown;
				break;
			}

			try { Thread.sleep(1000); } catch (Exception e) {}
		}
		return loc;
	}

	// Send location to Server
	// Returns true, if significant movement was detected
	private boolean sendLocation(Location location, Storage storage, boolean as_last) {
		// Report really significant movement
		boolean significant_move_detected = false;

		if (location != null && !TextUtils.isEmpty(storage.getUserHash())) {
			// A stored latitude of exactly 0 is taken as nothing sent yet, so the first send never
			// reports movement.
			if (storage.getLastGpsSentLat() != 0.f) {
				float[] results = new float[1];
				Location.distanceBetween(storage.getLastGpsSentLat(), storage.getLastGpsSentLng(), location.getLatitude(), location.getLongitude(), results);
				float distance = results[0] - storage.getLastGpsSentAcc() - location.getAccuracy();
				if (distance >= 250.f) {		// Check if the movement will not be within accuracy range of the last known position
					significant_move_detected = true;
				}
			}

			// Do at least try to save last location even if we failed to send it over Internet 
			storage.setLastGpsSent(location);
			
			// Try to get address for location
			String address = AddressResolveTask.getAddress(this, location);			
			
			// Send location - if not online, save it locally
			if (!((App)getApplicationContext()).isConnected()) {
				// Offline fixes pile up in local history. The next upload carries that whole
				// history and clears it on success.
				storage.addLocalLocationHistory(
					new UserLocRequest.HistoryEntry(
						location.getLatitude(), 
						location.getLongitude(),
						(int)location.getAccuracy(),
						location.getTime()/1000,
						address,
						location.getProvider()
					)
				);
			}
			else {
				ArrayList<Long> jsonIDs = getRequesters();
				Double battery = null;
				Intent batteryIntent = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
				// Fraction of full charge, e.g. level 45 of scale 100 gives 0.45. Null when there
				// is no sticky battery broadcast or no battery.
				if (batteryIntent != null && batteryIntent.getBooleanExtra("present", true)) {
					int level = batteryIntent.getIntExtra("level", 0);
					int scale = batteryIntent.getIntExtra("scale", 100);
					battery = (double)level/(double)scale;
				}

				UserLocRequest req = new UserLocRequest(
						storage.getUserHash(),
						location.getLatitude(),
						location.getLongitude(),
						location.getTime()/1000, 
						(int)location.getAccuracy(),
						address,
						battery,
						location.getProvider(), 
						jsonIDs, 
						as_last,
						GpsService.getDeviceStatus(this, null),
						storage.getLocalLocationHistory()
					);

				logToFile("GPS: Uploading " + location.getProvider() + " location from " + new Date(location.getTime()) + " at " + address + (!jsonIDs.isEmpty() ? " as requested by " + jsonIDs : ""));
				
				// Send location to server
				// If it failed for some reason, also save it locally
				ResponseBase resp = new SyncApi(this).sendUserLoc(req);
				if (resp.ErrorCode == ResponseBase.ResponseError.INVALID_USER_HASH) {
					// Account has been removed probably. Wipe all stored data and unregister from GCM
					GcmReceiver.unregister(this);
					Storage.get(this).onLogout(true);
					Http.clearCache();
				}
				else if (resp.Status == ResponseBase.ResponseStatus.ERROR) {
					logToFile("GPS: Uploading location failed: " + resp.Error);
					storage.addLocalLocationHistory(
						new UserLocRequest.HistoryEntry(
							location.getLatitude(), 
							location.getLongitude(),
							(int)location.getAccuracy(),
							location.getTime()/1000,
							address,
							location.getProvider()
						)
					);
				}
				else {
					logToFile("GPS: Location sent");
					// Cleared because this request already carried the stored history.
					storage.clearLocalLocationHistory();
				}

				// Debug: Send location to our server so we can examine how it looks
				if (Utils.isDebug()) {
					try {
						String storeURL = "https://debug.example/apps/fgt/storeloc.php";
						String dbgResp = new sk.turn.http.Http(storeURL, "GET")
									.addParam("n", storage.getApiLoginResponse().Name)
									.addParam("d", location.getProvider() + " GPS(" + String.format(Locale.US, "%f", location.getLatitude()) + ", " + String.format(Locale.US, "%f", location.getLongitude()) + ", " + (int)location.getAccuracy() + ")")
									.send().getResponseString();
						logToFile("GPS: Sent location for debugging: " + dbgResp);
					} catch (IOException e) {
						logToFile("GPS: Failed to send location for debugging: " + e);
					}
				}
			}
		}
		
		return significant_move_detected;
	}

	// Gather user IDs of all requesters
	private ArrayList<Long> getRequesters() {
		// List of all requesters
		ArrayList<Long> jsonIDs;
		synchronized (lockRequests) {
			// Copied under the lock so onStartCommand can keep adding while the upload proceeds.
			jsonIDs = new ArrayList<Long>(requests.size());
			for (GpsService.LocRequest lr : requests) {
				jsonIDs.add(lr.getUserId());
			}
		}
		return jsonIDs;
	}

	@Override public void onStatusChanged(String provider, int status, Bundle extras) {}
	@Override public void onProviderEnabled(String provider) {}
	@Override public void onProviderDisabled(String provider) {}
	@Override public void onLocationChanged(Location location) {}
	
	// Write debug information to external storage
	private static void logToFile(String msg) {
		Log.d(msg);
		if (Utils.isDebug()) {
			FileWriter log = null;
			try {
				File logFile = new File(Environment.getExternalStorageDirectory(), "fgt_gps.txt");
				log = new FileWriter(logFile, true);
				log.write(new Date().toString() + " " + msg + "\n");
			} catch (Exception e) {
			} finally {
				try { log.close(); } catch (Exception e) {}
			}
		}
	}

	/**
	 * Prefers the GPS fix and consults the network provider only when that fix is missing or older
	 * than five minutes. With discardOld, returns null if the chosen fix is still older than five
	 * minutes.
	 */
	public static Location getLastLocation(Context context, boolean discardOld) {
		LocationManager lm = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);

		Location gpsLocation;
		Location networkLocation;

		gpsLocation = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (isLocationOutdated(gpsLocation) && lm.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)) {
			networkLocation = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			gpsLocation = getBetterLocation(gpsLocation, networkLocation);
		}

		if (discardOld && isLocationOutdated(gpsLocation)) {
			gpsLocation = null;
		}

		return gpsLocation;
	}

	private static boolean isLocationOutdated(Location location) {
		return location == null || System.currentTimeMillis() - location.getTime() > MAX_LOCATION_AGE;
	}

	private static Location getBetterLocation(Location gpsLocation, Location networkLocation) {
		if (gpsLocation == null) {
			return networkLocation;
		}

		// GPS wins unless the network fix is more than five minutes newer. Example: GPS 8 minutes
		// old and network 2 minutes old differ by 6, so network is used.
		if (networkLocation == null || (networkLocation.getTime() - gpsLocation.getTime()) <= MAX_LOCATION_AGE) {
			return gpsLocation;
		}

		return networkLocation;
	}

	/**
	 * Bit flags with bit 1 always set. Example: GPS present but off and mock locations allowed
	 * gives 1|2|0x80 = 131.
	 */
	public static int getDeviceStatus(Context context, LocationManager lm) {
		if (lm == null) {
			lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		}
		int result = 1;
		if (lm.getAllProviders().contains(LocationManager.GPS_PROVIDER) && !lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			result |= 2;
		}
		if (lm.getAllProviders().contains(LocationManager.NETWORK_PROVIDER) && !lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			result |= 8;
		}
		if ("1".equals(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION))) {
			result |= 0x80;
		}
		return result;
	}

	// Workaround as Api.send is asynchronous
	private static class SyncApi implements Api.Listener {
		private ResponseBase response;
		private Api api;

		public SyncApi(Context context) {
			api = new Api(context, false);
		}

		public ResponseBase sendUserLoc(UserLocRequest data) {
			// Reset so a reused instance cannot return the previous call's response.
			response = null;
			api.send(this, data);
			while (true) {
				synchronized (this) {
					if (response != null) {
						return response;
					}
				}

				try { Thread.sleep(100); } catch (Exception e) {}
			}
		}

		@Override
		public void onApiResponse(RequestBase request, ResponseBase response) {
			synchronized (this) {
				this.response = response;
			}
		}

		@Override public void onApiFinished() {}
	}

	/**
	 * Holds at most one entry per user ID. Its methods synchronize on the list itself, separately
	 * from lockRequests.
	 */
	private static class LocRequests extends ArrayList<LocRequest> {
		public synchronized boolean add(long userID, boolean isRTT) {
			long validity = isRTT ? (1 * 60 * 1000): 0;
			for (LocRequest lr : this) {
				if (lr.getUserId() == userID) {
					GpsService.logToFile("GPS: Extending " + (isRTT ? "RTT" : "location") + " request of " + userID);
					// A plain request never shortens an existing RTT deadline.
					lr.setValidity(Math.max(lr.getValidity(), validity + System.currentTimeMillis()));
					return true;
				}
			}

			GpsService.logToFile("GPS: Adding " + (isRTT ? "RTT" : "location") + " request of " + userID);
			return super.add(new LocRequest(userID, validity + System.currentTimeMillis()));
		}

		public synchronized void remove(long userID) {
			for (LocRequest lr : this) {
				if (lr.getUserId() == userID) {
					// Stopping right after the removal avoids a ConcurrentModificationException
					// from the for-each iterator.
					remove(lr);
					break;
				}
			}
		}

		// Periodically check for timeouted requests
		public synchronized void cleanup(Context context) {
			for (int i = 0; i < size(); i++) {
				if (!get(i).isValid()) {
					GpsService.logToFile("GPS: Timed-out request of " + get(i).getUserId());
					if (get(i).isRTT()) {
						RealTimeTracking.sendRttRequest(context, get(i).getUserId(), 23, null);
					}
					// Steps back so the element shifted into index i is checked too.
					remove(i--);
				}
			}
		}
	}

	private static class LocRequest {
		private long userId;
		private long validity;
		private boolean isRtt;

		public LocRequest(long userId, long valid) {
			this.userId = userId;
			this.validity = valid;
			// Plain requests have a deadline equal to creation time, so only a deadline still in
			// the future counts as RTT.
			this.isRtt = validity > System.currentTimeMillis();
		}

		public long getUserId() {
			return userId;
		}

		public boolean isValid() {
			return validity >= System.currentTimeMillis();
		}

		public long getValidity() {
			return validity;
		}

		public void setValidity(long validity) {
			this.validity = validity;
			this.isRtt = validity > System.currentTimeMillis();
		}

		public boolean isRTT() {
			return this.isRtt;
		}
	}

	/**
	 * Each alarm restarts the service through start, which acquires the wake lock again.
	 */
	public static class AlarmReceiver extends BroadcastReceiver {
	    @Override
	    public void onReceive(Context context, Intent intent) {
			GpsService.start(context, intent, "AlarmReceiver.onReceive");
	    }
	}
}
