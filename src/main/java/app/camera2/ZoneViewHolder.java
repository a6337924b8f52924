/*
 * Holds the views of one round zone item and acts as that item's click listener. Each click is
 * forwarded to the stored action only when one is set, so an item with a null action ignores
 * clicks.
 */
package app.camera2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilabex.garvivo.android.views.HttpImageView;

public final class ZoneViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public View deleteButton;
    public HttpImageView avatar;
    public View frameView;
    public ZoneClickAction action;
    public TextView nameText;

    @Override
    public final void onClick(final View view) {
        final ZoneClickAction action = this.action;
        if (action != null) {
            action.onItemClick();
        }
    }

    public ZoneViewHolder(final View view) {
        super(view);
    }
}
