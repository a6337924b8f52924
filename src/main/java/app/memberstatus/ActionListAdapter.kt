/*
 * Shows a list of ActionItem entries as cards, each with a title and an icon taken from the item's
 * kind. Callers fill the public items list, and the adapter reads that list again on every bind.
 */
package app.memberstatus

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ClickDispatcher2
import com.brilabex.garvivo.android.R

class ActionListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	/**
	 * This list is filled from outside. The adapter never calls a notify method, so whoever
	 * changes the list must do so.
	 */
	val items = ArrayList<ActionItem>()

	class ActionViewHolder(parent: View) : RecyclerView.ViewHolder(parent) {
		companion object {
			const val viewType = 0
		}

		val title: TextView = parent.findViewById(R.id.title)
		val icon: AppCompatImageView = parent.findViewById(R.id.icon)
	}

	/**
	 * Every row uses the same card layout, so the viewType argument is ignored.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return ActionViewHolder(
			LayoutInflater.from(parent.context)
				.inflate(R.layout.card_action, parent, false)
		)
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		// This cast holds because onCreateViewHolder only ever creates ActionViewHolder.
		with(holder as ActionViewHolder) {
			val item: ActionItem = items[position]
			title.text = holder.itemView.context.getText(item.kind.title)
			icon.setImageResource(item.kind.icon)
			// Clicking the row passes the bound item, not the position, to the dispatcher.
			holder.itemView.setOnClickListener(ClickDispatcher2(item, 1))
		}
	}

	override fun getItemCount(): Int {
		return items.size
	}
}
