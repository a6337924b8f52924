// Stand-in for Material's chip group internals (renamed): the checked-state listener a chip holds, pointing at its group.
package app.dispatch

class ContactStore(@JvmField val target: Any?) : com.google.android.material.internal.g_2
