// Stand-in for RxJava's ObservableSource under a shortened name (zs): subscribe hands the observer to the source.
package zs

fun interface u_2 {
    fun subscribe(observer: Any)
}
