/*
 * Holds the wife-invite onboarding state as PublishSubjects that push loading flags, error
 * messages and the successful login response to current subscribers, plus a CompositeDisposable
 * that collects the screen's async work.
 */
package onboarding.wifeinvite

import com.brilabex.garvivo.android.data.api.UserLoginResponse
import com.brilabex.garvivo.android.utils.ContextStrings
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class OnboardingWifeInviteViewModel constructor(val resources: ContextStrings) {

    val loadingSubject: PublishSubject<Boolean> = PublishSubject.create()
    val errorSubject: PublishSubject<String?> = PublishSubject.create()
    val successSubject: PublishSubject<UserLoginResponse> = PublishSubject.create()

    val disposables = CompositeDisposable()

}
