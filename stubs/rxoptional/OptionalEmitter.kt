// Alias: RxJava 2's MaybeEmitter under the name the code uses.
package rxoptional

typealias OptionalEmitter = io.reactivex.MaybeEmitter<Any?>
