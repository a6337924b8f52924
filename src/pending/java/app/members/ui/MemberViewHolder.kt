/*
 * Gathers the views of a member card from a root view and gives the card's action list its own
 * MemberActionsAdapter. It is a plain holder, not a RecyclerView.ViewHolder, and each findViewById
 * lookup runs once, when the object is built.
 */
package app.members.ui

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.appsflyer.R
import com.brilabex.garvivo.android.main.dashboard.PickView

class MemberViewHolder(parent: View) {
    val avatar: PickView = parent.findViewById(R.id.image)
    val initialsView: TextView = parent.findViewById(com.brilabex.garvivo.android.R.id.textView_initials)
    val nameView: TextView = parent.findViewById(com.brilabex.garvivo.android.R.id.name)
    val locationStatusView: TextView = parent.findViewById(com.brilabex.garvivo.android.R.id.location_status)
    val rttStatusView: TextView = parent.findViewById(com.brilabex.garvivo.android.R.id.rtt_status)
    private val actionsRecycler: RecyclerView = parent.findViewById(com.brilabex.garvivo.android.R.id.actions_list)
    val actionButton: TextView = parent.findViewById(com.brilabex.garvivo.android.R.id.action_btn)
    val badgeView: AppCompatImageView = parent.findViewById(com.brilabex.garvivo.android.R.id.badge)
    val actionsAdapter = MemberActionsAdapter()

    init {
        // The adapter is attached only here, so the action rows always come from
        // actionsAdapter.items.
        actionsRecycler.adapter = actionsAdapter
    }
}
