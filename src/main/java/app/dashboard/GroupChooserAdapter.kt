/*
 * Shows the list of groups the user can choose from, marking the selected one with a checkmark and
 * the selected state. A tap on a row or on its checkmark reports the group's id through
 * onSelected, which the owner sets.
 */
package app.dashboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.brilabex.garvivo.android.R
import app.model.GroupUiModel

class GroupChooserAdapter : RecyclerView.Adapter<GroupChooserAdapter.GroupViewHolder>() {

    /**
     * While this is null, taps are ignored.
     */
    var onSelected: ((Long) -> Unit)? = null
    /**
     * Assigning a new list does not notify the adapter; the caller has to do that for the rows to
     * redraw.
     */
    var groups: List<GroupUiModel> = listOf()

    override fun getItemCount(): Int = groups.size

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        val group = groups[position]
        holder.nameView.text = group.name
        holder.checkmark.visibility = if (group.selected) View.VISIBLE else View.GONE
        // Setting the selected state lets the row's drawable state reflect the current group.
        holder.itemView.isSelected = group.selected
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_dashboard_group_chooser, parent, false)
        return GroupViewHolder(v)
    }

    inner class GroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val nameView: TextView = itemView.findViewById(R.id.name)
        val checkmark: AppCompatImageView = itemView.findViewById(R.id.group_checkmark)

        override fun onClick(v: View?) {
            // A row that is being removed or rebound has no position, and a tap on it is ignored.
            val position = bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return
            val clickedGroup = groups[position]

            // Every view id takes the else branch, so tapping the row and tapping the checkmark do
            // the same thing.
            when (v?.id) {
                else -> onSelected?.invoke(clickedGroup.id)
            }
        }

        /**
         * This block runs after the two fields above are set, so checkmark already exists when its
         * listener is attached.
         */
        init {
            itemView.setOnClickListener(this)
            checkmark.setOnClickListener(this)
        }
    }

}
