/*
 * Looks up the views of a member status card once from the given root view. It also connects the
 * card's embedded action list to its own ActionListAdapter, so callers only need to fill in the
 * adapter's items.
 */
package app.memberstatus

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.main.dashboard.PickView

class MemberViewHolder(parent: View) {
	val pickView: PickView = parent.findViewById(R.id.image)
	val initials: TextView = parent.findViewById(com.brilabex.garvivo.android.R.id.textView_initials)
	val nameView: TextView = parent.findViewById(com.brilabex.garvivo.android.R.id.name)
	val locationStatus: TextView = parent.findViewById(com.brilabex.garvivo.android.R.id.location_status)
	val rttStatus: TextView = parent.findViewById(com.brilabex.garvivo.android.R.id.rtt_status)
	/**
	 * This is private, so callers change the actions through actionsAdapter rather than through
	 * the list view.
	 */
	private val actionsList: RecyclerView = parent.findViewById(com.brilabex.garvivo.android.R.id.actions_list)
	val actionButton: TextView = parent.findViewById(com.brilabex.garvivo.android.R.id.action_btn)
	val badge: AppCompatImageView = parent.findViewById(com.brilabex.garvivo.android.R.id.badge)

	/**
	 * Each holder creates its own adapter, so every card keeps a separate list of items.
	 */
	val actionsAdapter: ActionListAdapter = ActionListAdapter()

	init {
		// The adapter is attached as soon as the holder exists, before any items are added.
		actionsList.adapter = actionsAdapter
	}
}
