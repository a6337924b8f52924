package app.dashboard

import androidx.recyclerview.widget.RecyclerView
import app.mapitems.Pickable

/** The map's member strip: its entries, view type 1 for a member and 2 for the "add member" entry, and the tap handler. */
abstract class PickListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<Pickable> = emptyList()
    var itemClick: ((Pickable) -> Unit)? = null

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = if (items[position] is Pickable.PickableMember) 1 else 2
}
