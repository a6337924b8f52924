// Stand-in for the Facebook SDK's FacebookException under its minified name (com.facebook.r_2).
package com.facebook

open class r_2(message: String? = null, cause: Throwable? = null) : RuntimeException(message, cause)
