package app.invites.phone

import android.app.Activity
import android.content.Context
import app.invite.Invitation
import com.brilabex.garvivo.android.utils.AppPreferences
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class PseudoInvitationsViewModel(
    val context: Context,
    val navigator: Navigator,
) {

    val settings = AppPreferences.getInstance(context)

    /**
     * A PublishSubject only reaches current subscribers, so values emitted before the screen
     * subscribes are lost.
     */
    val loadingSubject: PublishSubject<Boolean> = PublishSubject.create()
    val confirmSubject: PublishSubject<List<Invitation>> = PublishSubject.create()
    val errorSubject: PublishSubject<String> = PublishSubject.create()

    val invitations: ArrayList<Invitation> = ArrayList()

    val disposables = CompositeDisposable()

    /** The screen's names for the members above. */
    val items: ArrayList<Invitation> get() = invitations
    val userPreferences get() = settings
    val progressSubject: PublishSubject<Boolean> get() = loadingSubject
    val pseudoInvitationsHandlerSubject: PublishSubject<String> get() = errorSubject

    /**
     * The invitations to list; an empty list shows the no-invitations state. The screen emits them
     * while its subscription is still being made on the io scheduler, so the last list is kept.
     */
    val invitationsSubject: BehaviorSubject<List<Invitation>> = BehaviorSubject.create()

    companion object {
        /** Asks for confirmation while any invitation is still unaccepted, otherwise closes the screen. */
        @JvmStatic
        fun confirmOrFinish(viewModel: PseudoInvitationsViewModel) {
            val invitations = viewModel.invitations
            // An empty list closes the screen. The first unaccepted invitation found sends the
            // whole list, not just the unaccepted ones.
            if (invitations.isEmpty().not()) {
                for (it in invitations) {
                    if (!it.accepted) {
                        viewModel.confirmSubject.onNext(invitations)
                        return
                    }
                }
            }
            (viewModel.context as Activity).finish()
        }
    }
}
