// Stand-in for ConstraintLayout for Compose under a further build's shortened package (n5): the same classes as k5
// (i the constraints of one reference).
package n5

typealias i = k5.i
