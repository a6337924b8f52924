// Stand-in for a shortened library state holder (jm): w_2 keeps the latest o_2 value a flow gave it in c.
package jm

import java.util.concurrent.atomic.AtomicReference

class o_2

class w_2 {
    @JvmField val c = AtomicReference<o_2?>()
}
