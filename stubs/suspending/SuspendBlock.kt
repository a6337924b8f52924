// Stand-in for RxJava's ObservableSource under the renamed name the flow adapter extends (see zs.u_2).
package suspending

typealias SuspendBlock = zs.u_2
