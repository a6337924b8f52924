package callbacks

import com.brilabex.garvivo.android.data.api.ResponseBase
import com.brilabex.garvivo.android.data.model.MemberGroup
import com.brilabex.garvivo.android.utils.SyncManager
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

/**
 * Kind 12: applies one group's part of a multi-group sync reply (owner: the SyncManager,
 * payload: that group's response) to the group as loaded from the database.
 */
class CallbackDispatcher(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val payload: Any?
) : Function<MemberGroup, CompletableSource> {

    override fun apply(group: MemberGroup): CompletableSource {
        return Completable.fromAction {
            val manager = owner as SyncManager
            manager.group = group
            manager.handleSyncResponse(payload as ResponseBase)
        }
    }
}
