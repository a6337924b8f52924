// Alias: the composite disposable (qt.a_2) under the name the zones screen uses.
package disposables

typealias DisposableBag = qt.a_2
