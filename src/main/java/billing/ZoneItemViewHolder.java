/*
 * Holds one zone tile's views and forwards taps on the tile to listener, which ZonesAdapter
 * replaces on each bind.
 */
package billing;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilabex.garvivo.android.views.HttpImageView;

public final class ZoneItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public HttpImageView avatarView;
    public View deleteButton;
    public View frameView;
    public ZoneActionListener listener;
    public TextView nameView;

    public ZoneItemViewHolder(View view) {
        super(view);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        ZoneActionListener zoneActionListener = this.listener;
        // Before the first bind listener is null, so a tap then is ignored.
        if (zoneActionListener != null) {
            zoneActionListener.onAction();
        }
    }
}
