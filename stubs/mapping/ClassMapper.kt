// Stand-in for Firebase Realtime Database internals (renamed): turns a stored value into an object of the asked class.
package mapping

import com.google.firebase.database.DatabaseException

object ClassMapper {
    /** The value itself when it already has the class; a map is copied field by field into a new object. */
    @JvmStatic
    fun <T> convert(type: Class<T>, value: Any?): T? {
        if (value == null) return null
        if (type.isInstance(value)) return type.cast(value)
        if (value !is Map<*, *>) {
            throw DatabaseException("Can't convert object of type " + value.javaClass.name + " to type " + type.name)
        }
        val result = type.getDeclaredConstructor().newInstance()
        for ((key, fieldValue) in value) {
            val field = try {
                type.getDeclaredField(key.toString())
            } catch (e: NoSuchFieldException) {
                continue
            }
            field.isAccessible = true
            field.set(result, coerce(fieldValue, field.type))
        }
        return result
    }

    private fun coerce(value: Any?, type: Class<*>): Any? {
        if (value !is Number) return value
        return when (type) {
            java.lang.Double.TYPE, java.lang.Double::class.java -> value.toDouble()
            java.lang.Float.TYPE, java.lang.Float::class.java -> value.toFloat()
            java.lang.Long.TYPE, java.lang.Long::class.java -> value.toLong()
            java.lang.Integer.TYPE, java.lang.Integer::class.java -> value.toInt()
            else -> value
        }
    }
}
