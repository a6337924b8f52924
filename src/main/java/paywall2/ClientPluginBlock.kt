/*
 * Maps one argument by kind. Kind 0 negates an Int and 1 divides it by three. Kinds 2, 4, 10 and
 * any unlisted kind such as 3 cast the argument and return it. Kinds 5, 6, 11 and 12 cast it,
 * throwing ClassCastException on a wrong type, and return Unit.
 */
package paywall2

import java.net.HttpURLConnection

import javax.net.ssl.HttpsURLConnection

/**
 * Single-argument function whose behaviour is selected by [kind]: small value mappers
 * and no-op listeners.
 */
class ClientPluginBlock(val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> -(input as Int)
            // Integer division truncates, so 300 gives 100 and 7 gives 2.
            1 -> (input as Int) / 3
            2 -> input as String
            4 -> input as Boolean
            5 -> {
                input as HttpsURLConnection
                Unit
            }
            6 -> {
                input as HttpURLConnection
                Unit
            }
            10 -> input as Boolean
            11 -> {
                input as Long
                Unit
            }
            12 -> {
                input as List<*>
                Unit
            }
            else -> input as Boolean
        }
    }
}
