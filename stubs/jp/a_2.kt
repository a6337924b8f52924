// Stand-in for an item type of another build under a shortened package (jp.a_2): only passed on to the item composable (mr.h_2.k).
package jp

open class a_2
