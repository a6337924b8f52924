// Stand-in for Firebase Realtime Database internals (renamed): a query spec, the path and its ordering/limits.
package events

import com.google.firebase.database.core.QueryParams

data class Query(val path: String, val params: QueryParams) {
    /** True when the query reads the whole value at its path. */
    fun isDefault(): Boolean = params.isDefault()

    companion object {
        /** The query that reads the whole value at the path. */
        @JvmStatic
        fun defaultAt(path: String): Query = Query(path, QueryParams.DEFAULT)
    }
}
