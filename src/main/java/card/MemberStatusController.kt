/*
 * Copies a StatusModel onto the member card through one MemberViewHolder built for the view. Every
 * view that bind touches is either set or hidden, so calling bind again with a new model leaves
 * none of the old one showing.
 */
package card

import android.view.View
import androidx.core.view.isVisible
import app.memberstatus.MemberViewHolder
import app.memberstatus.StatusModel

/** Fills the member card (the map's bottom sheet) from the presenter's [StatusModel]. */
class MemberStatusController(val view: View) {
    val holder = MemberViewHolder(view)

    fun bind(model: StatusModel) {
        holder.pickView.setImage(model.image)
        holder.initials.text = model.image.initials
        // Initials show only when the model has no picture.
        holder.initials.isVisible = !model.image.hasImage
        holder.nameView.text = model.name
        holder.locationStatus.text = model.status.text
        holder.locationStatus.setTextColor(model.status.color)
        holder.badge.setImageResource(model.status.icon)
        val sub = model.subStatus
        // With no sub-status the line is only hidden, and its old text stays in place.
        holder.rttStatus.isVisible = sub != null
        if (sub != null) {
            holder.rttStatus.text = sub.text
            holder.rttStatus.setTextColor(sub.color)
            holder.rttStatus.setCompoundDrawablesWithIntrinsicBounds(sub.icon, 0, 0, 0)
        }
        // Only MemberWithActions models carry a button; any other model hides it.
        val button = (model as? StatusModel.MemberWithActions)?.button
        holder.actionButton.isVisible = button != null
        if (button != null) {
            holder.actionButton.text = button.text
            // The listener is replaced on each bind, so a tap runs only the current model's
            // action.
            holder.actionButton.setOnClickListener { button.action() }
        }
        // The action list is replaced as a whole and then fully redrawn.
        holder.actionsAdapter.items.clear()
        holder.actionsAdapter.items.addAll(model.actions)
        holder.actionsAdapter.notifyDataSetChanged()
    }
}
