// Stand-in for Ktor's byte channel internals under a shortened name (io.ktor.utils.io.o0_2): the closed state, with its cause (a, null when closed normally).
package io.ktor.utils.io

class o0_2(@JvmField val a: Throwable?)
