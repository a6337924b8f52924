/*
 * Shows each MemberGroup as one line of text in the platform's single-line list row, replacing the
 * text the base adapter would set.
 */
package widgets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brilabex.garvivo.android.data.model.MemberGroup;

import java.util.List;

/**
 * The groups offered by the widget group picker, one name per row.
 */
public final class GroupListAdapter extends ArrayAdapter<MemberGroup> {
    public GroupListAdapter(Context context, List<MemberGroup> groups) {
        super(context, android.R.layout.simple_list_item_1, groups);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because simple_list_item_1's root is a TextView; the base call reuses
        // convertView when one is given.
        TextView view = (TextView) super.getView(position, convertView, parent);
        // Overwrites the base adapter's toString text with the group's name.
        view.setText(getItem(position).getName());
        return view;
    }
}
