// Stand-in for RxJava 2 (io.reactivex:rxjava) exceptions under shortened names (dt): e_2 OnErrorNotImplementedException,
// d_2 MissingBackpressureException, g_2 UndeliverableException; the served classes.
package dt

typealias e_2 = io.reactivex.exceptions.OnErrorNotImplementedException
typealias d_2 = io.reactivex.exceptions.MissingBackpressureException
typealias g_2 = io.reactivex.exceptions.UndeliverableException
