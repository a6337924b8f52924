/*
 * Base adapter that owns the FilterItem list and maps each item's class to a view type. Member
 * items map to type 1 and add-member items to type 2; subclasses supply the view holders.
 */
package app.dashboard

import androidx.recyclerview.widget.RecyclerView
import app.model.AddMemberFilter
import app.model.FilterItem

abstract class ListItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var itemListener: DashboardEventHandler? = null

    val items = ArrayList<FilterItem>()


    final override fun getItemCount(): Int {
        return items.size
    }

    final override fun getItemViewType(position: Int): Int {
        // Any other FilterItem subtype throws, so items may hold only these two kinds.
        return when (items[position]) {
            is FilterItem.MemberItem -> VIEW_TYPE_MEMBER
            is AddMemberFilter -> VIEW_TYPE_ADD_MEMBER
            else -> throw IllegalStateException("Unknown list item type")
        }
    }

    companion object {
        private const val VIEW_TYPE_MEMBER = 1
        private const val VIEW_TYPE_ADD_MEMBER = 2
    }
}
