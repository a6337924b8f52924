// Stand-in for Compose foundation's Orientation under a shortened package (x1.w0_2).
package x1

enum class w0_2 { Vertical, Horizontal }
