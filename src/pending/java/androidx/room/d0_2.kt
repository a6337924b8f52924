/*
 * Handles connect and disconnect callbacks by the integer a, casting b to the owner type for that
 * mode. In mode 0 the e0_2 gets an interface built from the binder, and a callback is registered
 * through it. In mode 1 a SessionLifecycleClient gets a Messenger, and its queued messages are
 * handed to a coroutine launch. Any other value logs the event and posts the work to a
 * ServiceConnector's handler. On disconnect, modes 0 and 1 set the field that connect assigned
 * back to null.
 */
package androidx.room

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.util.Log
import com.brilabex.garvivo.android.utils.Logger2
import app.coroutine.actions.SuspendLambdaDispatch
import services.ConnectionRunnable
import services.OnConnectedRunnable
import services.ServiceConnector
import session.SessionLifecycleClient

/**
 * A ServiceConnection shared by several bound services; [a] selects the behaviour.
 */
class d0_2(
	@JvmField val b: Any?,
	@JvmField val a: Int
) : ServiceConnection {
	
	override fun onServiceConnected(name: ComponentName?, serviceBinder: IBinder?) {
		when (this.a) {
			0 -> {
				val client = this.b as e0_2
				
				client.g = serviceBinder?.let {
					val iFace = it.queryLocalInterface(u_2.X8)
					
					// A local u_2 is used as is; otherwise a new s_2 holds the binder, and a null
					// binder leaves g null.
					if (iFace != null && iFace is u_2) {
						iFace
					} else {
						s_2().apply {
							a = serviceBinder
						}
					}
				}
				
				client.g?.let {
					try {
						// If this throws, a warning is logged and f keeps its old value.
						client.f = it.q(
							client.j,
							client.a
						)
					} catch (ex: RemoteException) {
						Log.w(
							"ROOM",
							"Cannot register multi-instance invalidation callback",
							ex
						)
					}
				}
			}
			1 -> {
				val sessionClient = this.b as SessionLifecycleClient
				
				val queueSize = sessionClient.queue.size
				Log.d("SessionLifecycleClient", "Connected to SessionLifecycleService. Queue size $queueSize")
				
				sessionClient.messenger = Messenger(serviceBinder)
				
				val pendingMessages = mutableListOf<Message>()
				// drainTo moves every queued message into the local list and leaves the queue
				// empty.
				sessionClient.queue.drainTo(pendingMessages)
				
				com.facebook.appevents.g_2.x(
					Logger2.scope(sessionClient.context), null,
					SuspendLambdaDispatch(sessionClient, pendingMessages, null, 13), 3
				)
			}
			
			else -> {
				val connector = this.b as ServiceConnector
				
				connector.logger.log("ServiceConnectionImpl.onServiceConnected(%s)", name)
				
				// The binder is passed to an OnConnectedRunnable on the connector's handler
				// instead of being used here.
				connector.handler().post(OnConnectedRunnable(this, serviceBinder))
			}
		}
	}
	
	override fun onServiceDisconnected(name: ComponentName?) {
		when (this.a) {
			// With g cleared, MultiInstanceInvalidationObserver stops broadcasting until a new connection sets it.
			0 -> {
				(this.b as e0_2).g = null
			}
			
			1 -> {
				Log.d("SessionLifecycleClient", "Disconnected from SessionLifecycleService")
				
				(this.b as SessionLifecycleClient).messenger = null
			}
			
			else -> {
				val connector = this.b as ServiceConnector
				
				connector.logger.log(
					"ServiceConnectionImpl.onServiceDisconnected(%s)",
					name
				)
				
				connector.handler().post(ConnectionRunnable(
					this,
					0
				))
			}
		}
	}
}
