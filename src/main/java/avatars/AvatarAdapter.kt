package avatars

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.login.LoginFragmentAddPhoto

/**
 * The add-photo carousel: the items repeat, and [startPosition] is the position of item 0 in the
 * middle repetition, so the list can be scrolled both ways from there. A click on the photo item
 * opens the picker when it is centred, else scrolls it to the centre.
 */
class AvatarAdapter(private val fragment: LoginFragmentAddPhoto, @JvmField val items: MutableList<AvatarItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField val startPosition: Int = items.size * (REPEATS / 2)

    fun isPhotoItem(position: Int): Boolean = items[Math.floorMod(position, items.size)].type == "PHOTO"

    override fun getItemCount(): Int = items.size * REPEATS

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_image_picker, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position % items.size]
        val image = holder.itemView.findViewById<ImageView>(R.id.imageView_item_photo_picker)
        image.setImageDrawable(item.drawable)
        image.tag = item.type
        if (item.type == "PHOTO") {
            image.setOnClickListener(View.OnClickListener {
                if (position == fragment.findCenteredPosition()) fragment.onClick(it)
                else fragment.avatarList.smoothScrollToPosition(position)
            })
        } else {
            image.setOnClickListener(null)
        }
    }

    private companion object {
        const val REPEATS = 3
    }
}
