/*
 * Implements ServiceConnection and releases connectedLatch once a binder arrives or a null binding
 * is reported. A thread can await the latch and then read binder, which stays null after a null
 * binding.
 */
package app.events2

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import java.util.concurrent.CountDownLatch

class BinderWaiter : ServiceConnection {
	val connectedLatch = CountDownLatch(1)
	var binder: IBinder? = null

	override fun onServiceDisconnected(name: ComponentName) {
	}

	override fun onNullBinding(name: ComponentName) {
		connectedLatch.countDown()
	}

	override fun onServiceConnected(name: ComponentName, serviceBinder: IBinder) {
		this.binder = serviceBinder
		connectedLatch.countDown()
	}
}
