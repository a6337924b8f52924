/*
 * Holds a picker row whose image field stays null until PickerAdapter.onCreateViewHolder assigns
 * it after construction.
 */
package app.login;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class PickerViewHolder extends RecyclerView.ViewHolder {


    public ImageView image;

    public PickerViewHolder(View v) {

        super(v);
    }
}
