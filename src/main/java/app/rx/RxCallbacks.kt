package app.rx

import app.dispatch5.GroupManager
import com.brilabex.garvivo.android.data.model.MemberGroup
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import logging.Logger

/**
 * Rx callbacks of the member list screen, chosen by [kind]. Kind 18 maps a finished member update
 * to the selected group as stored; every other kind (10, 15-17, 19-21) is the error consumer of
 * one of the screen's subscriptions and logs the failure.
 */
class RxCallbacks(@JvmField val kind: Int) : Consumer<Throwable>, Function<Any, SingleSource<MemberGroup>> {
    override fun accept(t: Throwable) {
        Logger.logThrowable(t)
    }

    override fun apply(value: Any): SingleSource<MemberGroup> {
        return GroupManager.getSelectedGroup()?.let { Single.just(it) }
            ?: GroupManager.observeSelectedGroup().firstOrError()
    }
}
