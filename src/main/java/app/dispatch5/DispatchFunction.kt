package app.dispatch5

import com.brilabex.garvivo.android.data.model.Message
import com.brilabex.garvivo.android.data.model.MemberGroup

/** Kind 0 adds the sent message [target] to the group it is given and hands the group on; kind 16 forwards to a consumer. */
class DispatchFunction(val target: Any?, val kind: Int) : (Any?) -> Any?, io.reactivex.functions.Consumer<Any?> {
    /** As an Rx consumer: kind 16 hands each value to the consumer [target]; other kinds run invoke. */
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        if (kind == 16) (target as io.reactivex.functions.Consumer<Any?>).accept(value) else invoke(value)
    }

    override fun invoke(p1: Any?): Any? {
        val group = p1 as MemberGroup
        group.Messages = group.Messages + (target as Message)
        return group
    }
}
