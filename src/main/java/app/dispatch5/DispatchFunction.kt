package app.dispatch5

import com.brilabex.garvivo.android.data.model.Message
import com.brilabex.garvivo.android.data.model.MemberGroup

/** Kind 0 adds the sent message [target] to the group it is given and hands the group on. */
class DispatchFunction(val target: Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val group = p1 as MemberGroup
        group.Messages = group.Messages + (target as Message)
        return group
    }
}
