// Stand-in for kotlinx.serialization's Json under a shortened package (vv).
package vv

typealias b_2 = kotlinx.serialization.json.Json
