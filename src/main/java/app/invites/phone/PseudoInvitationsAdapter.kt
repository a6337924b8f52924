/*
 * Recycler adapter that shows one row per invitation in items. Each row has a message naming the
 * inviter and the group, the inviter's avatar, and an accept button styled by the accepted flag.
 * Views are looked up once per holder in ViewHolder. Each bind resets the text, colours,
 * background and click listener, so a recycled row keeps nothing from its previous invitation.
 * Assigning items does not notify the adapter, so whoever replaces it must trigger the refresh.
 */
package app.invites.phone

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.invite.Invitation
import app.invite.InviteListener
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.views.RoundedHttpImageView

class PseudoInvitationsAdapter(
    val context: Context,
    val listener: InviteListener,
) : RecyclerView.Adapter<PseudoInvitationsAdapter.ViewHolder>() {

    var items: List<Invitation> = emptyList()


    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val invitation = items[position]

        // The template uses %1$@ and %2$@ placeholders, which getString's format arguments would
        // not fill, so they are replaced literally: the inviter name for the first and the group
        // name for the second.
        holder.invitationText.text = context.getString(R.string.invite_item_message)
            .replace("%1\$@", invitation.inviterName)
            .replace("%2\$@", invitation.groupName)
        holder.avatar.setImageUrl(invitation.avatarUrl, -1, null)

        val button = holder.acceptButton
        if (invitation.accepted) {
            button.text = context.getString(R.string.challenges_accepted)
            button.background = context.resources.getDrawable(R.drawable.btn_action_accepted)
            button.setTextColor(context.resources.getColor(R.color.pinkLight))
        } else {
            button.text = context.getString(R.string.challenges_accept)
            button.setTextColor(context.resources.getColor(R.color.white))
            button.background = context.resources.getDrawable(R.drawable.btn_action_default)
        }
        // A new listener is built on every bind, so a recycled button always acts on the
        // invitation now shown in that row.
        button.setOnClickListener(com.mbridge.msdk.config.dynamic.baseview.cusview.a_2(3, this, invitation))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.invitation_byphone_item,
                parent,
                false
            )!!
        )
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rootView = view
        val acceptButton: Button = rootView.findViewById(R.id.btn_accept)
        val invitationText: TextView = rootView.findViewById(R.id.invitation_text)
        val avatar: RoundedHttpImageView = rootView.findViewById(R.id.avatar)
    }
}
