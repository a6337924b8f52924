// Stand-in for ConstraintLayout for Compose under a further build's shortened package (n5): the same classes as k5
// (i the constraints of one reference, v_2 the measurer, x_2 the semantics hook that hands it on).
package n5

typealias i = k5.i
typealias v_2 = k5.v_2
typealias x_2 = k5.x_2
