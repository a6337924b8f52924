/*
 * Runs one small deferred action picked by kind, casting target and payload to the types that
 * action needs. A wrong kind or mismatched arguments fail with a ClassCastException when run()
 * executes, not when the runner is built. Kinds 6, 7 and 8 skip their work when FensaTix reports
 * the owning class as crashed, and they pass any Throwable to FensaTix.report instead of letting
 * it escape.
 */
package app.tasks2

import android.os.Bundle
import android.util.Log
import android.view.View
import app.compose.util.EventLogging
import app.compose.util.Indexer
import app.compose.util.IndexingTask
import app.fensatix.FensaTix
import app.dispatch2.Dispatcher
import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import concurrent.ListenableFuture
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Timer
import work.TrackedWork

class TaskRunner(
	@JvmField val kind: Int,
	@JvmField val target: Any?,
	@JvmField val payload: Any?
) : Runnable {

	override fun run() {
		when (kind) {
			0 -> {
				val motion = target as androidx.constraintlayout.motion.widget.b_2
				val views = payload as Array<View>
				// A key of -1 skips its loop; otherwise each view gets the current nanoTime under
				// the first key, and its tag under the second key is cleared.
				if (motion.p != -1) {
					for (view in views) {
						view.setTag(motion.p, System.nanoTime())
					}
				}
				if (motion.q != -1) {
					for (view in views) {
						view.setTag(motion.q, null)
					}
				}
			}
			1 -> {
				val mode = target as Int?
				val items = payload as List<*>
				// Accepted codes end here; retry codes either requeue the items or drop everything
				// once the retry limit is reached.
				if (mode in retry.EventRetry.acceptedCodes) {
					return
				}
				if (mode in retry.EventRetry.retryCodes) {
					// Example: with retryCount 5 the pending list is cleared and the count resets
					// to 0; with 4 the items go back at the head, in order, and the count becomes
					// 5.
					if (retry.EventRetry.retryCount >= 5) {
						retry.EventRetry.pendingEvents().clear()
						retry.EventRetry.retryCount = 0
					} else {
						retry.EventRetry.pendingEvents().addAll(0, items)
						retry.EventRetry.retryCount++
					}
				}
			}
			2 -> {
				val owner = target as Dispatcher
				val label = payload as updates.Update
				owner.post(label.value)
			}
			3 -> {
				val owner = target as Dispatcher
				val label = payload as replies.Reply
				owner.post(label.value)
			}
			4 -> {
				val registry = target as work.Registry
				val code = payload as ids.JobId
				// Listeners are notified, each with false, while registry.lock is held.
				synchronized(registry.lock) {
					for (callback in registry.listeners) {
						callback.onExecuted(code, false)
					}
				}
			}
			5 -> {
				val owner = target as TrackedWork
				val future = payload as ListenableFuture<*>
				// The future is cancelled with interruption only when the tracked result is a
				// Cancellation.
				if (owner.result.value is futures.Cancellation) {
					future.cancel(true)
				}
			}
			6 -> {
				val label = target as String
				val bundle = payload as Bundle
				if (!FensaTix.isCrashed(EventLogging::class.java)) {
					try {
						val context = FacebookSdk.a()
						val logger = AppEventsLogger(context, null, null, null)
						logger.a.d(bundle, label)
					} catch (t: Throwable) {
						FensaTix.report(EventLogging::class.java, t)
					}
				}
			}
			7 -> {
				val owner = target as Indexer
				val job = payload as IndexingTask
				if (!FensaTix.isCrashed(Indexer::class.java)) {
					try {
						try {
							val existing = owner.timer
							// Cancelling the old timer keeps one schedule per Indexer, and
							// clearing lastDigest lets the next request pass the duplicate check
							// in kind 8.
							if (existing != null) {
								existing.cancel()
							}
							owner.lastDigest = null
							val timer = Timer()
							// Runs job at once, then every 1000 ms.
							timer.scheduleAtFixedRate(job, 0L, 1000L)
							owner.timer = timer
						} catch (e: Exception) {
							Log.e(Indexer.TAG, "Error scheduling indexing job", e)
						}
					} catch (t: Throwable) {
						FensaTix.report(Indexer::class.java, t)
					}
				}
			}
			8 -> {
				val label = target as String
				val owner = payload as Indexer
				if (!FensaTix.isCrashed(Indexer::class.java)) {
					try {
						val bytes = label.toByteArray(Charsets.UTF_8)
						var digest: String? = null
						// If MD5 is unavailable, digest stays null and the request is always sent.
						val md5: MessageDigest? = try {
							MessageDigest.getInstance("MD5")
						} catch (e: NoSuchAlgorithmException) {
							null
						}
						if (md5 != null) {
							var hash: ByteArray? = null
							md5.update(bytes)
							val result = md5.digest()
							hash = result
							val sb = StringBuilder()
							for (b in hash) {
								// Each byte becomes two hex digits, high nibble first: 0x0A gives
								// "0a", so a digest is 32 characters.
								sb.append(Integer.toHexString((b.toInt() shr 4) and 0x0F))
								sb.append(Integer.toHexString(b.toInt() and 0x0F))
							}
							digest = sb.toString()
						}
						val token = AccessToken.a_2.b()
						// Sending is skipped only when the digest equals lastDigest.
						if (digest == null || !digest.equals(owner.lastDigest)) {
							val appContext = FacebookSdk.b()
							val payloadStr = Indexer.buildRequest(label, appContext, token)
							owner.sendRequest(payloadStr, digest)
						}
					} catch (t: Throwable) {
						FensaTix.report(Indexer::class.java, t)
					}
				}
			}
			9 -> {
				val consumer = payload as signals.Signal
				val owner = target as signals.Receiver
				owner.receive(consumer, Unit)
			}
			else -> {
				// Any kind outside 0 to 9 lands here and stops the work, passing 3.
				val owner = target as scheduling.StopTimeout
				val data = payload as work.StartToken
				val cb = owner.launcher as work.Launcher
				cb.stopWork(data, 3)
			}
		}
	}
}
