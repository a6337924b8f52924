package hl

import android.content.Context
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import an.ItemClickCallback
import kl.LocationItem

/** Told how many answers of a several-answer list are checked after each tap. */
fun interface CheckedCountListener {
    fun onCheckedCountChanged(count: Int)
}

/**
 * The answers of a quiz page, one row each (icon and title). On a several-answer list a tap checks or unchecks the
 * answer and reports the checked count; on a single-answer list a tap hands the answer on.
 */
class LocationTypeAdapter private constructor(
    private val context: Context,
    private val itemClick: ItemClickCallback<LocationItem>?,
    private val countListener: CheckedCountListener?,
    private val answer: ((LocationItem) -> Unit)?,
) : RecyclerView.Adapter<LocationTypeAdapter.Holder>() {

    constructor(context: Context, itemClick: ItemClickCallback<LocationItem>) : this(context, itemClick, null, null)
    constructor(context: Context, countListener: CheckedCountListener) : this(context, null, countListener, null)
    constructor(context: Context, answer: (LocationItem) -> Unit) : this(context, null, null, answer)

    private val items = ArrayList<LocationItem>()

    val countCheckedItems: Int get() = items.count { it.selected }

    fun setItems(list: List<LocationItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun setData(list: List<LocationItem>) = setItems(list)

    fun checkedNames(): List<String> = items.filter { it.selected }.map { it.name }

    class Holder(val row: CheckedTextView) : RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(CheckedTextView(context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.row.setText(item.title)
        holder.row.setCompoundDrawablesWithIntrinsicBounds(item.icon, 0, 0, 0)
        holder.row.isChecked = item.selected
        holder.row.setOnClickListener {
            if (item.multiSelect) {
                item.selected = !item.selected
                notifyItemChanged(position)
                countListener?.onCheckedCountChanged(countCheckedItems)
            } else {
                itemClick?.onItemClick(item, position)
                answer?.invoke(item)
            }
        }
    }

    override fun getItemCount() = items.size
}
