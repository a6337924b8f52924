/*
 * Shows pickable members plus an "add member" entry in a RecyclerView, and throws on any view type
 * other than 1 or 2. A single selectedPosition index is shared by all member rows. A tap redraws
 * the old and new rows so only one appears selected, then reports the position to
 * selectionCallback and the item to itemClick. The items list and itemClick come from
 * PickListAdapter.
 */
package app.dashboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.dispatch5.MemberManager
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.main.dashboard.PickView
import com.brilabex.garvivo.android.utils.ViewUtils
import app.mapitems.Pickable

class PickMemberAdapter : PickListAdapter() {

  companion object {
    const val defaultViewType = 0
  }

  var selectionCallback: ((Int) -> Unit)? = null
  /**
   * -1 means nothing is selected yet, since no adapter position is negative.
   */
  var selectedPosition = -1

  // View types: 1 is a member, 2 is the "add member" item
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, bindPosition: Int) {
    when (holder.itemViewType) {
      1 -> (holder as MemberViewHolder).bind(items[bindPosition] as Pickable.PickableMember)
      // The add-member row has no data to bind, so this cast only checks the holder's type.
      2 -> holder as AddMemberViewHolder
      else -> Unit
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
    1 -> MemberViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.dashboard_pick_member, parent, false))
    2 -> AddMemberViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.dashboard_pick_add_member, parent, false))
    else -> throw IllegalStateException("Unknown list item type")
  }

  inner class MemberViewHolder(parent: View) : RecyclerView.ViewHolder(parent), View.OnClickListener {

    val pickView: PickView = itemView.findViewById(com.brilabex.garvivo.android.R.id.image)
    val nameView: TextView = itemView.findViewById(com.brilabex.garvivo.android.R.id.name)
    val initialsView: TextView = itemView.findViewById(com.brilabex.garvivo.android.R.id.textView_initials)
    val badgeGroup: Group = itemView.findViewById(com.brilabex.garvivo.android.R.id.badge_group)

    init {
      parent.setOnClickListener(this)
    }

    fun bind(pickableMember: Pickable.PickableMember) {
      val image = pickableMember.image
      // Selection is worked out at bind time, so a row's highlight changes only when that row is
      // rebound.
      val isSelected = bindingAdapterPosition == selectedPosition
      pickView.load(image.url, image.updated, null)
      pickView.setSelected(isSelected)
      // Initials show only when the member has no image.
      ViewUtils.setVisible(initialsView, !image.hasImage)
      initialsView.text = image.initials
      // The signed-in user's own row shows the localized "me" label instead of a name.
      if (MemberManager.ownMemberId == pickableMember.memberId)
        nameView.setText(R.string.messages_me)
      else
        nameView.text = pickableMember.name
      badgeGroup.visibility = View.GONE
    }

    override fun onClick(view: View?) {
      // -1 is RecyclerView.NO_POSITION, used while the position is pending or after removal, so
      // those taps are ignored.
      if (bindingAdapterPosition != -1) {
        val member = items[bindingAdapterPosition] as Pickable.PickableMember
        // Rebinding the old row clears its highlight before the new row gets it. For example,
        // moving from 2 to 5 redraws only rows 2 and 5.
        notifyItemChanged(selectedPosition)
        selectedPosition = bindingAdapterPosition
        notifyItemChanged(selectedPosition)
        // selectionCallback receives the index before itemClick receives the member.
        this@PickMemberAdapter.selectionCallback?.invoke(bindingAdapterPosition)
        itemClick?.invoke(member)
      }
    }
  }

  inner class AddMemberViewHolder(parent: View) : RecyclerView.ViewHolder(parent), View.OnClickListener {

    init {
      parent.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
      // The add row passes its raw item to itemClick, so one listener receives both kinds of item.
      if (bindingAdapterPosition != -1)
        itemClick?.invoke(items[bindingAdapterPosition])
    }
  }
}
