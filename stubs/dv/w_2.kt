// Stand-in for kotlinx-coroutines' ProducerScope under a shortened name (dv).
package dv

typealias w_2 = kotlinx.coroutines.channels.ProducerScope<Any?>
