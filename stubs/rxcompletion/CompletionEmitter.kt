// Alias: RxJava 2's CompletableEmitter under the name the code uses.
package rxcompletion

typealias CompletionEmitter = io.reactivex.CompletableEmitter
