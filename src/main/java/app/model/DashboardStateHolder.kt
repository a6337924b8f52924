package app.model

import androidx.lifecycle.MutableLiveData

/** A dashboard state value that screens observe; setValue and update set it. */
open class DashboardStateHolder<T> : MutableLiveData<T>() {
    fun update(value: T) = setValue(value)
}
