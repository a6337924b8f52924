// Stand-in for AndroidX Room's EmptyResultSetException: a query that must yield a row yielded none.
package androidx.room

class EmptyResultSetException(message: String) : RuntimeException(message)
