/*
 * Holds a family row's views; the constructor leaves all three fields null, and FamilyZonesAdapter
 * fills them right after inflating.
 */
package billing;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ZoneGroupViewHolder extends RecyclerView.ViewHolder {
    public TextView emptyView;
    public TextView nameView;
    public RecyclerView zonesList;

    public ZoneGroupViewHolder(View view) {
        super(view);
    }
}
