package app.mapitems

import androidx.lifecycle.MutableLiveData

/** The view model's observable values: post from any thread, k on the main thread. */
open class LiveEvent<T> : MutableLiveData<T>() {
    fun post(value: T) = postValue(value)

    fun emit(value: T) = postValue(value)

    fun k(value: T) {
        setValue(value)
    }

    fun current(): T? = getValue()
}
