package zonecallbacks

import billing.FamilyZonesAdapter
import com.brilabex.garvivo.android.data.model.MemberGroup
import io.reactivex.functions.Consumer

/** Puts the reloaded group at its row of the zones screen and redraws that row. */
class GroupLoadedCallback(@JvmField val adapter: FamilyZonesAdapter, @JvmField val index: Int) : Consumer<Any?> {
    override fun accept(group: Any?) {
        adapter.groups[index] = group as MemberGroup
        adapter.notifyItemChanged(index)
    }
}
