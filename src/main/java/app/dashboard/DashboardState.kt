package app.dashboard

import androidx.lifecycle.MutableLiveData

/** The dashboard's shared state holder, read by the map view model and its coroutines. */
object DashboardState {
    val liveData = MutableLiveData<Any?>()
}
