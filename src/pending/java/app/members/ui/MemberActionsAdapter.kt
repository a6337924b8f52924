/*
 * Shows member actions as rows, each with a title, an icon and a click that runs the action's
 * callback. Rows are read straight from the public items list, so the row count and contents
 * follow whatever that list holds when each row is bound.
 */
package app.members.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.appsflyer.R as AppsflyerR
import com.brilabex.garvivo.android.R
import java.util.ArrayList

class MemberActionsAdapter : RecyclerView.Adapter<MemberActionsAdapter.MemberActionViewHolder>() {
    val items = ArrayList<MemberAction>()

    /**
     * Every row inflates card_action; viewType is not consulted.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberActionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.card_action, parent, false)
        return MemberActionViewHolder(view)
    }

    override fun onBindViewHolder(holder: MemberActionViewHolder, position: Int) {
        val item = items[position]
        holder.title.setText(holder.itemView.context.getText(item.action.titleRes))
        holder.icon.setImageResource(item.action.iconRes)
        // The listener captures this item, so a recycled row that is bound again runs the callback
        // of its new position.
        holder.itemView.setOnClickListener {
            item.callback()
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class MemberActionViewHolder(parent: View) : RecyclerView.ViewHolder(parent) {

        val title: TextView = parent.findViewById(AppsflyerR.id.title)
        val icon: AppCompatImageView = parent.findViewById(AppsflyerR.id.icon)

        companion object {
            const val ITEM_TYPE = 0
        }
    }
}
