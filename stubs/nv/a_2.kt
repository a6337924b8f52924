// Stand-in for kotlinx-io's Buffer under another build's shortened name (nv.a_2): the same in-memory buffer as aw.a_2.
package nv

typealias a_2 = aw.a_2
