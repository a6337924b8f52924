// Stand-in for Ktor client's plugin type under a shortened name (es.c_2): a client plugin made by name, with the function
// that creates its configuration and the body that installs it; fields hold what is given.
package es

class c_2(@JvmField val a: String, @JvmField val b: Function0<*>, @JvmField val c: Function1<*, *>)
