/*
 * Shows each pending invite as a row with the inviter's avatar, a message naming the inviter and
 * the group, and an accept button. updateItems swaps in a new list and redraws every row. A button
 * tap hands that row's invite to the listener, which decides what accepting means.
 */
package com.brilabex.garvivo.android.trackybyphone.invitations

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.trackybyphone.OnItemClickedListener
import com.brilabex.garvivo.android.trackybyphone.data.PseudoPendingInvite
import com.brilabex.garvivo.android.views.RoundedHttpImageView

class PseudoInvitationsAdapter(
    val context: Context,
    val listener: OnItemClickedListener<PseudoPendingInvite>
) : RecyclerView.Adapter<PseudoInvitationsAdapter.InviteItemViewHolder>() {

    /**
     * The list starts empty, so the item count stays 0 until updateItems is called.
     */
    private var pendingInvites: List<PseudoPendingInvite> = emptyList()

    inner class InviteItemViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val actionButton: Button = view.findViewById(R.id.btn_accept)
        val invitationText: TextView = view.findViewById(R.id.invitation_text)
        val avatar: RoundedHttpImageView = view.findViewById(R.id.avatar)
    }


    /**
     * The row is inflated against the parent without being attached, because RecyclerView attaches
     * it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): InviteItemViewHolder =
        InviteItemViewHolder(LayoutInflater.from(context).inflate(R.layout.invitation_byphone_item, parent, false))

    override fun getItemCount(): Int = pendingInvites.size

    override fun onBindViewHolder(holder: InviteItemViewHolder, position: Int) {
        val item = pendingInvites[position]

        // The placeholders are replaced as literal text, not through String.format. The inviter
        // name goes into %1$@ and the group name into %2$@.
        holder.invitationText.text = context.getString(R.string.invite_item_message)
            .replace("%1\$@", item.inviterName)
            .replace("%2\$@", item.groupName)

        holder.avatar.setImageUrl(item.avatarUrl, -1, 0)

        // Both branches set the text, colour and background, so a recycled holder never keeps the
        // look of the row it showed before.
        if (item.isAccepted) {
            holder.actionButton.text = context.getString(R.string.challenges_accepted)
            holder.actionButton.background = context.resources.getDrawable(R.drawable.btn_action_accepted)
            holder.actionButton.setTextColor(context.resources.getColor(R.color.pinkLight))
        } else {
            holder.actionButton.text = context.getString(R.string.challenges_accept)
            holder.actionButton.setTextColor(context.resources.getColor(R.color.white))
            holder.actionButton.background = context.resources.getDrawable(R.drawable.btn_action_default)
        }

        // The click listener is set again on every bind, so it always passes the item currently
        // shown in this row.
        holder.actionButton.setOnClickListener {
            listener.onItemClickListener(item)
        }
    }

    /**
     * The list reference is replaced with no diffing, and notifyDataSetChanged rebinds every
     * visible row.
     */
    fun updateItems(items: List<PseudoPendingInvite>) {
        pendingInvites = items
        notifyDataSetChanged()
    }
}
