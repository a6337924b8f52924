// Alias: RxJava's CompositeDisposable under the name the zones screen uses.
package disposables

import io.reactivex.disposables.CompositeDisposable

typealias DisposableBag = CompositeDisposable
