/*
 * Feeds a looping image picker: it reports Integer.MAX_VALUE items and maps each adapter position
 * onto the item list by modulo, so the list repeats as the user scrolls. Items tagged PHOTO get a
 * click listener when bound.
 */
package app.login;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.e2_2;
import com.brilabex.garvivo.android.R;
import com.brilabex.garvivo.android.login.LoginFragmentAddPhoto;

import java.util.ArrayList;

public final class PickerAdapter extends RecyclerView.Adapter {

    public final int itemCount;
    public final ArrayList<PickerItem> items;
    public final LoginFragmentAddPhoto fragment;

    /**
     * The list must be non-empty, since a size of 0 makes the division below throw
     * ArithmeticException; with 4 items, the stored count is 1073741820.
     */
    public PickerAdapter(LoginFragmentAddPhoto fragment, ArrayList<PickerItem> items) {

        this.fragment = fragment;
        this.items = items;
        // largest multiple of the item count not above half of Integer.MAX_VALUE
        itemCount = (1073741823 / this.items.size()) * this.items.size();
    }

    public final boolean isPhotoAt(int position) {
        // Position 7 with 3 items maps to index 1.
        int itemPosition = position % this.items.size();
        return this.items.get(itemPosition).tag.equals("PHOTO");
    }

    @Override
    public final int getItemCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        PickerViewHolder holder = (PickerViewHolder) viewHolder;
        holder.image.setImageDrawable(this.items.get(i % this.items.size()).drawable);
        holder.image.setTag(this.items.get(i % this.items.size()).tag);
        if (this.items.get(i % this.items.size()).tag.equals("PHOTO")) {
            holder.image.setOnClickListener(new e2_2(this, 3));
        } else {
            // Clears any listener left on a recycled holder that last showed the photo slot.
            holder.image.setOnClickListener(null);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Inflated without attaching, since RecyclerView adds the view itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_image_picker, viewGroup, false);

        PickerViewHolder viewHolder = new PickerViewHolder(inflate);
        viewHolder.image = (ImageView) inflate.findViewById(R.id.imageView_item_photo_picker);

        return viewHolder;
    }
}
