package app.camera2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

// Holds one family row: its name, its zone list and the no-zones text
public final class ZoneGroupViewHolder extends RecyclerView.ViewHolder {
    /**
     * Each field is null until onCreateViewHolder assigns it.
     */
    public RecyclerView zonesList;
    public TextView familyName;
    public TextView noZonesText;

    public ZoneGroupViewHolder(final View view) {
        super(view);
    }
}
