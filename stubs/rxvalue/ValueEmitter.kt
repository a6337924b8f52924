// Alias: RxJava 2's SingleEmitter under the name the code uses.
package rxvalue

typealias ValueEmitter = io.reactivex.SingleEmitter<Any?>
