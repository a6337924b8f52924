package app.model

import androidx.lifecycle.MutableLiveData

/** A dashboard state value that screens observe; k and update set it. */
open class DashboardStateHolder<T> : MutableLiveData<T>() {
    fun k(value: T) = setValue(value)

    fun update(value: T) = setValue(value)
}
