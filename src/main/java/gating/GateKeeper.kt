/*
 * Holds a named boolean flag value.
 */
package gating

data class GateKeeper(val name: String, val value: Boolean)
