/*
 * Holds the subjects the onboarding invite code uses for join, error and loading signals, plus a
 * CompositeDisposable that collects its subscriptions.
 */
package app.onboarding.invite

import com.brilabex.garvivo.android.utils.WeakContextWrapper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class WifeInviteViewModel(
    val resources: WeakContextWrapper,
) {
    val joinSubject: PublishSubject<Unit> = PublishSubject.create()

    val errorSubject: PublishSubject<String> = PublishSubject.create()

    val loadingSubject: PublishSubject<Boolean> = PublishSubject.create()

    val disposables = CompositeDisposable()
}
