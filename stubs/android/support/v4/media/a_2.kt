// Stand-in for the compiler-outlined helper android.support.v4.media.a_2 (string building, SharedPreferences writes,
// RxJava 2's PublishSubject.create with Kotlin's null check of the result).
package android.support.v4.media

import android.content.SharedPreferences

object a_2 {
    @JvmStatic
    fun <T> c(message: String): io.reactivex.subjects.PublishSubject<T> = checkNotNull(io.reactivex.subjects.PublishSubject.create<T>()) { message }

    @JvmStatic
    fun e(value: Int, prefix: String): String = prefix + value

    @JvmStatic
    fun n(builder: StringBuilder, first: String?, second: String?): String = builder.append(first).append(second).toString()

    @JvmStatic
    fun l(first: String?, second: String?, third: String?): String = first + second + third

    @JvmStatic
    fun r(first: String?, second: String?): StringBuilder = StringBuilder().append(first).append(second)

    @JvmStatic
    fun v(prefs: SharedPreferences, key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    /** The outlined name of a state constant: an enum's name, anything else as text. */
    @JvmStatic
    fun A(state: Any?): String = if (state is Enum<*>) state.name else state.toString()
}
