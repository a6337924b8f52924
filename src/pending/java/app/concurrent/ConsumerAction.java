/*
 * Runs one of about thirty small jobs chosen by an integer type: handing a finished future's
 * outcome to a callback, draining a SequentialExecutor's queue, removing registrations, starting
 * or updating work, and forwarding calls into the measurement engine and its service client. Each
 * constructor fixes the type and stores two operands, `runnable` (the payload) and `executorUtil`
 * (the object acted on). Then `run()` casts both to what that branch expects. Only type 6 reuses
 * `runnable` as mutable state: drainQueue stores the task it is running there, and toString
 * reports it.
 */
package app.concurrent;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.IBinder;

import androidx.media.MediaBrowserServiceCompat;
import androidx.room.w0_2;
import androidx.work.ForegroundInfo;
import androidx.work.Logger;
import androidx.work.Worker;

import app.actions.CallbacksRef;
import app.actions.MultiArgAction;
import app.auth.ListenerEntry;
import app.callbacks3.PendingTask;
import app.callbacks3.WebSocketConnection;
import app.completer.Completer;
import app.completion.CompletionListener;
import app.database.DatabaseError;
import app.database.DatabaseException;
import app.database.QueryRef;
import app.debuglog.DispatchRunnable;
import app.errors.ErrorFactory;
import app.events.Event;
import app.events.EventRaiser;
import app.executor.SequentialExecutor;
import app.fonts.FontRequestHolder;
import app.futures.CancelledState;
import app.futures.SettableResult;
import app.handlers.ResultHandler;
import app.holders.HolderUtils;
import app.livelocation.KeyConstants;
import app.livelocation.Repository;
import app.livelocation.TokenListener;
import app.livelocation.ValueEventRegistration;
import app.measurement.EngineBinder;
import app.measurement.EventInterceptor;
import app.measurement.EventUtils;
import app.measurement.MeasurementController;
import app.measurement.MeasurementCore;
import app.measurement.MeasurementEngine;
import app.measurement.MeasurementLog;
import app.measurement.ReferrerClient;
import app.measurement.ReferrerRequest;
import app.measurement.RemoteService;
import app.measurement.ServiceClient;
import app.measurement.ServiceConnectionState;
import app.measurement.WorkScheduler;
import app.media.ServiceImpl;
import app.model.WorkRecord;
import app.reactive.SourceStream;
import app.livelocation.Registration;
import app.registry.RegistrationOwner;
import app.responses.Response;
import app.result.Result;
import app.retry.RetryHelper;
import app.rx.SubscribeObserver;
import app.rx.SubscribeTask;
import app.scheduler.ScheduledTask;
import app.scheduler.SchedulerImpl;
import app.scheduler.TaskQueueWorker;
import app.scheduler.TimedTask;
import app.scheduling.DelayedTracker;
import app.socket.SocketError;
import app.token.AuthToken;
import app.typeface.TypefaceCallback;
import app.workers.UnaryAction;
import app.workers.ValueCallback2;
import app.workimpl.WorkRunner;
import app.wrappers.CallbackHolder;

import com.google.android.gms.internal.measurement.zzbz;
import com.google.android.gms.internal.measurement.zzdg;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zzbd;
import com.google.android.gms.measurement.internal.zzno;
import com.google.android.gms.measurement.internal.zzo;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuth;

import java.io.EOFException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.logging.Level;

// Runs one of several small tasks; the type selects which one.
public final class ConsumerAction implements Runnable {
	/**
	 * Picks the branch in run and toString; any value outside 0 to 27 falls into run's default
	 * branch, which removes a registration.
	 */
	public final int type;
	/**
	 * Not final because drainQueue overwrites it with the task it is running and then clears it;
	 * for other types it is set once at construction.
	 */
	public Object runnable;
	public final Object executorUtil;

	public ConsumerAction(int type, Object runnable, Object executorUtil) {
		this.type = type;
		this.runnable = runnable;
		this.executorUtil = executorUtil;
	}

	/**
	 * Same fields as the first constructor, with the arguments in a different order; the boolean
	 * is ignored.
	 */
	public ConsumerAction(Object executorUtil, boolean unused, Object runnable, int type) {
		this.type = type;
		this.executorUtil = executorUtil;
		this.runnable = runnable;
	}

	/**
	 * Fixed to type 19; the third argument is ignored, and the zzbz value becomes the payload.
	 */
	public ConsumerAction(ReferrerRequest executorUtil, zzbz zzbz, ReferrerRequest unused) {
		this.type = 19;
		this.runnable = zzbz;
		this.executorUtil = executorUtil;
	}

	/**
	 * Type 6 leaves runnable null, so toString reports the executor's state until a task actually
	 * runs.
	 */
	public ConsumerAction(SequentialExecutor sequentialExecutor) {
		this.type = 6;
		this.executorUtil = sequentialExecutor;
	}

	/**
	 * Type 18; queryRef is not stored, and a null databaseError is later treated as success.
	 */
	public ConsumerAction(CompletionListener listener, DatabaseError databaseError, QueryRef queryRef) {
		this.type = 18;
		this.runnable = listener;
		this.executorUtil = databaseError;
	}

	// Runs queued tasks of the sequential executor until its queue is empty.
	public void drainQueue() {
		// started makes this call claim the executor only once, on the first pass through the
		// loop; later passes only poll.
		boolean started = false;
		boolean interrupted = false;
		try {
			while (true) {
				SequentialExecutor executor = (SequentialExecutor) executorUtil;
				ArrayDeque queue = executor.queue;
				// Checking the state, claiming the executor and polling happen under the queue's
				// lock. So a concurrent drain sees state 4 and returns, and the switch back to
				// state 1 cannot interleave with another thread's claim.
				synchronized (queue) {
					if (!started) {
						// state 4 means another worker is already running
						if (executor.state == 4) {
							return;
						}
						// runCount rises by exactly one per drain session, not once per task.
						executor.runCount += 1L;
						executor.state = 4;
						started = true;
					}
					// An empty poll ends the session: state returns to 1, which toString prints as
					// IDLE, inside the same lock.
					runnable = (Runnable) executor.queue.poll();
					if (runnable == null) {
						executor.state = 1;
						return;
					}
				}
				// Clears the interrupt flag before each task so one task's interrupt does not leak
				// into the next; the flags are OR-ed together and restored once in the outer
				// finally.
				interrupted |= Thread.interrupted();
				try {
					((Runnable) runnable).run();
				} catch (RuntimeException e) {
					SequentialExecutor.log.log(Level.SEVERE, "Exception while executing runnable " + (Runnable) runnable, e);
				} finally {
					// Cleared after every task so toString does not show a task that has finished.
					runnable = null;
				}
			}
		} finally {
			if (interrupted) {
				Thread.currentThread().interrupt();
			}
		}
	}

	@Override
	public void run() {
		switch (type) {
			// getDone requires the future to be done already. An ExecutionException is unwrapped
			// to its cause, falling back to the exception itself when the cause is null, and
			// runtime exceptions or Errors from the get also go to onFailure.
			case 0: {
				Observer callback = (Observer) executorUtil;
				Object value;
				try {
					value = FutureUtils.getDone((Future) runnable);
				} catch (ExecutionException e) {
					Throwable cause = e.getCause();
					if (cause == null) {
						callback.onFailure(e);
						return;
					}
					callback.onFailure(cause);
					return;
				} catch (RuntimeException | Error e) {
					callback.onFailure(e);
					return;
				}
				callback.onSuccess(value);
				return;
			}
			case 1: {
				// The removal is keyed by the callbacks' binder. Only when an entry comes back is
				// that entry used as the death recipient and unlinked from the binder of its own
				// callbacks; a missing entry makes this a no-op.
				IBinder binder = ((CallbacksRef) runnable).callbacks.getBinder();
				androidx.media.a_2 record = (androidx.media.a_2) ((MediaBrowserServiceCompat) ((ServiceImpl) executorUtil).service).c
						.remove(binder);
				if (record != null) {
					((CallbacksRef) record.d).callbacks.getBinder().unlinkToDeath(record, 0);
				}
				return;
			}
			case 2: {
				// Each listener entry gets its own DispatchRunnable (type 13) with the token,
				// posted on that entry's executor, so the listeners run asynchronously and in no
				// guaranteed order.
				FirebaseAuth auth = (FirebaseAuth) runnable;
				for (ListenerEntry entry : (CopyOnWriteArrayList<ListenerEntry>) auth.c) {
					AuthToken token = (AuthToken) executorUtil;
					Executor executor = entry.executor;
					TokenListener listener = entry.listener;
					executor.execute(new DispatchRunnable(13, listener, token));
				}
				// If auth.b holds any element, the run ends by throwing what ErrorFactory.forNext
				// builds from the iterator; an empty collection returns normally.
				Iterator iterator = auth.b.iterator();
				if (iterator.hasNext()) {
					throw ErrorFactory.forNext(iterator);
				}
				return;
			}
			case 3: {
				SettableResult result = (SettableResult) runnable;
				// Catching Throwable, Errors included, means any failure of getForegroundInfo ends
				// up in the result instead of propagating to the executor.
				try {
					result.set(((Worker) executorUtil).getForegroundInfo());
				} catch (Throwable e) {
					result.setException(e);
				}
				return;
			}
			case 4:
				// Does nothing once the outer future is cancelled. A null ForegroundInfo throws
				// inside the try, so it lands in the same catch and fails the future.
				if (!(((UnaryAction) executorUtil).future.value instanceof CancelledState)) {
					try {
						ForegroundInfo foreground = (ForegroundInfo) ((SettableResult) runnable).get();
						if (foreground == null) {
							String message = "Worker was marked important (" + ((UnaryAction) executorUtil).workSpec.workerClassName
									+ ") but did not provide ForegroundInfo";
							throw new IllegalStateException(message);
						}
						Logger.e().a(UnaryAction.TAG, "Updating notification for " + ((UnaryAction) executorUtil).workSpec.workerClassName);
						UnaryAction action = (UnaryAction) executorUtil;
						SettableResult future = action.future;
						ValueCallback2 callback = (ValueCallback2) action.foregroundUpdater;
						Context context = action.context;
						UUID id = action.worker.getId();
						// The MultiArgAction (type 2) runs on the callback's task executor;
						// setFuture ties the outer future to updateFuture, so it completes when
						// the notification update does.
						SettableResult updateFuture = new SettableResult();
						callback.taskExecutor.execute(new MultiArgAction(callback, updateFuture, id, foreground, context, 2));
						future.setFuture(updateFuture);
					} catch (Throwable e) {
						((UnaryAction) executorUtil).future.setException(e);
					}
				}
				return;
			case 5: {
				EventRaiser raiser = (EventRaiser) executorUtil;
				// Events fire one at a time in list order; the log message is built only when the
				// logger is enabled.
				for (Event event : (ArrayList<Event>) runnable) {
					if (raiser.logger.isEnabled()) {
						raiser.logger.log(null, "Raising " + event.toString());
					}
					event.fire();
				}
				return;
			}
			case 6:
				// An Error from a task escapes drainQueue with the state still at 4. Resetting it
				// to 1 under the lock stops every later drain from returning at once, and the
				// Error is then rethrown.
				try {
					drainQueue();
					return;
				} catch (Error e) {
					synchronized (((SequentialExecutor) executorUtil).queue) {
						((SequentialExecutor) executorUtil).state = 1;
					}
					throw e;
				}
			case 7: {
				FontRequestHolder holder = (FontRequestHolder) runnable;
				Typeface typeface = (Typeface) executorUtil;
				TypefaceCallback callback = holder.callback;
				// With no callback registered, the loaded typeface is dropped.
				if (callback != null) {
					callback.onTypefaceLoaded(typeface);
				}
				return;
			}
			case 8:
				ResultHandler.deliver((ResultHandler) executorUtil, (Response) runnable);
				return;
			case 9:
				// Copies the source result into the completer; a null completer drops it.
				// Cancellation of the source cancels the chained future without interrupting, and
				// the finally block clears innerFuture on every path.
				try {
					CompleterFuture target = (ChainedFuture) executorUtil;
					Object value = FutureUtils.getUninterruptibly((Result) runnable);
					Completer completer = target.completer;
					if (completer != null) {
						completer.set(value);
					}
				} catch (CancellationException e) {
					((ChainedFuture) executorUtil).cancel(false);
				} catch (ExecutionException e) {
					CompleterFuture target = (ChainedFuture) executorUtil;
					Throwable cause = e.getCause();
					Completer completer = target.completer;
					if (completer != null) {
						completer.setException(cause);
					}
				} finally {
					((ChainedFuture) executorUtil).innerFuture = null;
				}
				return;
			case 10:
				((SourceStream) ((SubscribeTask) executorUtil).source).subscribe((SubscribeObserver) runnable);
				return;
			case 11: {
				Repository repository = ((QueryRef) executorUtil).repository;
				ValueEventRegistration registration = (ValueEventRegistration) runnable;
				List events;
				// Queries whose path starts with KeyConstants.INFO are removed from infoSyncTree,
				// all others from serverSyncTree; the events produced either way are dispatched.
				if (KeyConstants.INFO.equals(registration.query.path.getFront())) {
					events = repository.infoSyncTree.removeRegistration(registration.query, registration, null);
				} else {
					events = repository.serverSyncTree.removeRegistration(registration.query, registration, null);
				}
				repository.dispatchEvents(events);
				return;
			}
			case 12: {
				ScheduledTask task = (ScheduledTask) runnable;
				// Stores the handle returned by scheduleDirect into the task's container.
				HolderUtils.set(task.container, ((SchedulerImpl) executorUtil).scheduleDirect(task));
				return;
			}
			case 13:
				((TimedTask) runnable).disposed = true;
				((TaskQueueWorker) executorUtil).tasks.remove((TimedTask) runnable);
				return;
			case 14:
				// Skipped if the result future was already cancelled. The get waits for the
				// prerequisite, and its failure or a failure in startWork fails the result future.
				if (!(((WorkRunner) executorUtil).resultFuture.value instanceof CancelledState)) {
					try {
						((Result) runnable).get();
						Logger.e().a(WorkRunner.TAG, "Starting work for " + ((WorkRunner) executorUtil).workSpec.workerClassName);
						WorkRunner runner = (WorkRunner) executorUtil;
						runner.resultFuture.setFuture(runner.worker.startWork());
					} catch (Throwable e) {
						((WorkRunner) executorUtil).resultFuture.setException(e);
					}
				}
				return;
			case 15: {
				Logger logger = Logger.e();
				String tag = DelayedTracker.TAG;
				WorkRecord record = (WorkRecord) runnable;
				logger.a(tag, "Scheduling work " + record.id);
				((DelayedTracker) executorUtil).scheduler.schedule(record);
				return;
			}
			case 16: {
				CallbackHolder holder = (CallbackHolder) executorUtil;
				Throwable error = (SocketError) runnable;
				// An EOF cause is logged as a plain message, anything else with the error
				// attached; both paths report the connection as lost.
				if (error.getCause() != null && error.getCause() instanceof EOFException) {
					((WebSocketConnection) holder.target).logger.log(null, "WebSocket reached EOF.");
				} else {
					((WebSocketConnection) holder.target).logger.log(error, "WebSocket error.");
				}
				WebSocketConnection.onConnectionLost((WebSocketConnection) holder.target);
				return;
			}
			case 17:
				((RetryHelper) executorUtil).scheduledTask = null;
				((PendingTask) runnable).run();
				return;
			case 18: {
				CompletionListener listener = (CompletionListener) runnable;
				DatabaseError error = (DatabaseError) executorUtil;
				TaskCompletionSource source = listener.taskSource;
				// A null error completes the task with a null result; otherwise the task fails
				// with the error's message wrapped in a DatabaseException.
				if (error != null) {
					source.setException(new DatabaseException("Firebase Database error: " + error.message));
				} else {
					source.setResult(null);
				}
				return;
			}
			case 19: {
				ReferrerRequest request = (ReferrerRequest) executorUtil;
				ReferrerClient client = request.client;
				String packageName = request.packageName;
				zzbz service = (zzbz) runnable;
				MeasurementCore core = client.core;
				WorkScheduler scheduler = core.scheduler;
				MeasurementLog log = core.log;
				// A null response or an exception from the service call is only logged as a
				// warning. Every path through this case still ends in the IllegalStateException
				// below, after the worker-thread check.
				MeasurementCore.ensureReady(scheduler);
				scheduler.checkOnWorkerThread();
				Bundle bundle = new Bundle();
				bundle.putString("package_name", packageName);
				try {
					if (service.zza(bundle) == null) {
						MeasurementCore.ensureReady(log);
						log.warnLog.log("Install Referrer Service returned a null response");
					}
				} catch (Exception e) {
					MeasurementCore.ensureReady(log);
					log.warnLog.log("Exception occurred while retrieving the Install Referrer", e.getMessage());
				}
				WorkScheduler currentScheduler = core.scheduler;
				MeasurementCore.ensureReady(currentScheduler);
				currentScheduler.checkOnWorkerThread();
				throw new IllegalStateException("Unexpected call on client side");
			}
			case 20: {
				EngineBinder binder = (EngineBinder) executorUtil;
				// The engine is started before the app info is handed over.
				binder.engine.ensureStarted();
				binder.engine.handleAppInfo((zzo) runnable);
				return;
			}
			case 21: {
				MeasurementEngine engine = ((EngineBinder) executorUtil).engine;
				engine.ensureStarted();
				zzae property = (zzae) runnable;
				// A null from property.c.zza() selects clearing, any other value setting. In both
				// branches property.a is passed through p0_2.i, and nothing happens when the
				// engine has no app info for it.
				if (property.c.zza() == null) {
					String appId = property.a;
					com.google.android.gms.common.internal.p0_2.i(appId);
					zzo appInfo = engine.findAppInfo(appId);
					if (appInfo != null) {
						engine.clearConditionalProperty(property, appInfo);
					}
				} else {
					String appId = property.a;
					com.google.android.gms.common.internal.p0_2.i(appId);
					zzo appInfo = engine.findAppInfo(appId);
					if (appInfo != null) {
						engine.setConditionalProperty(property, appInfo);
					}
				}
				return;
			}
			case 22: {
				ServiceClient client = ((AppMeasurementDynamiteService) executorUtil).a.getServiceClient();
				zzdg callback = (zzdg) runnable;
				client.checkOnWorkerThread();
				client.checkInitialized();
				// Building the app info happens now, on the worker thread, but the w0_2 job (type
				// 10) that uses it waits until the client is connected.
				zzo appInfo = client.buildAppInfo(false);
				client.runWhenConnected(new w0_2(client, appInfo, callback, 10));
				return;
			}
			case 23: {
				MeasurementController controller = ((AppMeasurementDynamiteService) executorUtil).a.controller;
				MeasurementCore.ensureInitialized(controller);
				CallbackHolder interceptor = (CallbackHolder) runnable;
				controller.checkOnWorkerThread();
				controller.checkInitialized();
				EventInterceptor current = controller.interceptor;
				// Re-setting the same interceptor skips the check; a different one is checked with
				// current == null, so it can only replace an unset interceptor.
				if (interceptor != current) {
					com.google.android.gms.common.internal.p0_2.k("EventInterceptor already set.", current == null);
				}
				controller.interceptor = interceptor;
				return;
			}
			case 24: {
				MeasurementController controller = (MeasurementController) executorUtil;
				Bundle params = (Bundle) runnable;
				controller.checkOnWorkerThread();
				controller.checkInitialized();
				String name = params.getString("name");
				com.google.android.gms.common.internal.p0_2.f(name);
				MeasurementCore core = (MeasurementCore) controller.core;
				// With measurement disabled, the request is only logged and nothing is sent.
				if (!core.isEnabled()) {
					controller.zzj().debugLog.log("Conditional property not cleared since app measurement is disabled");
				} else {
					zzno property = new zzno(0L, null, name, "");
					zzbd expiredEvent;
					try {
						// An IllegalArgumentException from building the expired event abandons the
						// request silently.
						EventUtils utils = controller.getUtils();
						params.getString("app_id");
						expiredEvent = utils.createEvent(params.getString("expired_event_name"), params.getBundle("expired_event_params"), "",
								params.getLong("creation_timestamp"), true);
					} catch (IllegalArgumentException e) {
						return;
					}
					// The conditional property is assembled from the bundle's keys plus a zzno
					// carrying only the name and a zero value, then sent through the service
					// client.
					zzae conditional = new zzae(params.getString("app_id"), "", property, params.getLong("creation_timestamp"),
							params.getBoolean("active"), params.getString("trigger_event_name"), null,
							params.getLong("trigger_timeout"), null, params.getLong("time_to_live"), expiredEvent);
					core.getServiceClient().sendConditionalProperty(conditional);
				}
				return;
			}
			case 25:
				((MeasurementController) executorUtil).updateEnabled((Boolean) runnable, true);
				return;
			case 26:
				// connecting is cleared under the state's lock in every case; if the client is
				// already connected, the new service is ignored.
				synchronized ((ServiceConnectionState) executorUtil) {
					((ServiceConnectionState) executorUtil).connecting = false;
					if (!((ServiceConnectionState) executorUtil).client.isConnected()) {
						((ServiceConnectionState) executorUtil).client.zzj().verboseLog.log("Connected to remote service");
						ServiceClient client = ((ServiceConnectionState) executorUtil).client;
						RemoteService service = (RemoteService) runnable;
						client.checkOnWorkerThread();
						com.google.android.gms.common.internal.p0_2.i(service);
						client.service = service;
						client.afterConnect();
						client.processPending();
					}
				}
				return;
			case 27: {
				MeasurementEngine engine = (MeasurementEngine) runnable;
				engine.ensureStarted();
				Runnable task = (Runnable) executorUtil;
				engine.zzl().checkOnWorkerThread();
				// The pending list is created lazily on first use; the task is appended and the
				// whole list is drained straight away.
				if (engine.pendingTasks == null) {
					engine.pendingTasks = new ArrayList<>();
				}
				engine.pendingTasks.add(task);
				engine.drainPendingTasks();
				return;
			}
			default:
				((RegistrationOwner) executorUtil).registry.entries.remove((Registration) runnable);
				return;
		}
	}

	@Override
	public String toString() {
		switch (type) {
			case 0:
				return ConsumerAction.class.getSimpleName() + "," + (Observer) executorUtil;
			case 6: {
				Runnable current = (Runnable) runnable;
				String description;
				if (current != null) {
					description = "SequentialExecutorWorker{running=" + current + "}";
				} else {
					StringBuilder builder = new StringBuilder("SequentialExecutorWorker{state=");
					int state = ((SequentialExecutor) executorUtil).state;
					// Maps the executor state 1 to IDLE, 2 to QUEUING, 3 to QUEUED and 4 to
					// RUNNING, any other value to "null". For example, between two tasks of a
					// drain runnable is null and state is 4, giving
					// SequentialExecutorWorker{state=RUNNING}.
					description = builder.append(state != 1
							? state != 2 ? state != 3 ? state != 4 ? "null" : "RUNNING" : "QUEUED" : "QUEUING" : "IDLE")
							.append("}").toString();
				}
				return description;
			}
			default:
				return super.toString();
		}
	}
}
