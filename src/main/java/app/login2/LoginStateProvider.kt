/*
 * Function object whose invoke returns z_2.i.a() on every call.
 */
package app.login2

import com.facebook.login.z_2

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

object LoginStateProvider : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        return z_2.i.a()
    }
}
