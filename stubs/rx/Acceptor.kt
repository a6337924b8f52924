// Alias: RxJava 2's Consumer under the name the code uses (io.reactivex:rxjava is served).
package rx

typealias Acceptor<T> = io.reactivex.functions.Consumer<T>
