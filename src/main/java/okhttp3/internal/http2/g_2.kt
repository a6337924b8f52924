// Stand-in for OkHttp internals (renamed, http2): here the merged dialog actions of the dashboard.
package okhttp3.internal.http2

import com.brilabex.garvivo.android.data.model.Member
import com.brilabex.garvivo.android.utils.RealTimeTracking

/** Kind 3: Yes on "member not responding" starts real-time tracking of [arg] (the member) again. */
class g_2(val kind: Int, val owner: Any?, val arg: Any?) : () -> Any? {
    override fun invoke(): Any? {
        RealTimeTracking.instance?.startTracking((arg as Member).getID(), false)
        return Unit
    }
}
