package app.mapitems

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/** The view model's observable values: post from any thread, setValue on the main thread. */
open class LiveEvent<T> : MutableLiveData<T>() {
    fun post(value: T) = postValue(value)

    fun emit(value: T) = postValue(value)

    /** The view model's IO coroutines set values too (DashboardStartupTask): off the main thread the value is posted to it. */
    override fun setValue(value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) super.setValue(value) else postValue(value)
    }

    fun current(): T? = getValue()
}
