/*
 * Shows settings rows in a list, each with a title, an optional icon, an optional note and an
 * optional checkbox. The data for each row is a SettingsItem. getView lets ArrayAdapter inflate or
 * recycle the row and fill the title, then sets every other widget from the item.
 */
package com.brilabex.garvivo.android.utils;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilabex.garvivo.android.R;

import java.util.ArrayList;
import java.util.Arrays;

public class SettingsAdapter extends ArrayAdapter<SettingsAdapter.SettingsItem> {

    /**
     * Each constructor builds a different row style. Fields that a constructor does not set keep
     * their Java defaults: itemId 0, iconResId 0 and both flags false.
     */
    public static class SettingsItem {
        public final String title;
        /**
         * Null means the row uses the default dark text color. The value is final, so it can only
         * be given through the six-argument constructor.
         */
        public final Integer textColor;
        public String note;
        public boolean showCheckBox;
        public boolean checked;
        public int iconResId;
        public boolean largeText;
        public int itemId;

        public SettingsItem(int icon, String title, String note) {
            this.textColor = null;
            this.iconResId = icon;
            this.title = title;
            this.note = note;
        }

        public SettingsItem(int itemId, int icon, String title, String note) {
            this.textColor = null;
            this.itemId = itemId;
            this.iconResId = icon;
            this.title = title;
            this.note = note;
        }

        public SettingsItem(int itemId, int icon, String title, String note, Integer textColor, boolean largeText) {
            this.itemId = itemId;
            this.iconResId = icon;
            this.title = title;
            this.note = note;
            this.textColor = textColor;
            this.largeText = largeText;
        }

        /**
         * This is the only constructor that shows a checkbox. It sets no icon, so iconResId stays
         * 0 and the icon is hidden.
         */
        public SettingsItem(String title, String note, boolean checked) {
            this.textColor = null;
            this.title = title;
            this.note = note;
            this.showCheckBox = true;
            this.checked = checked;
        }

        @Override
        public final String toString() {
            return title;
        }
    }

    public SettingsAdapter(Context context, SettingsItem... items) {
        // The items are copied into an ArrayList because Arrays.asList returns a fixed-size list,
        // and calling add or remove on the adapter would throw on it.
        super(context, R.layout.listitem_settings, R.id.textView_title, new ArrayList<>(Arrays.asList(items)));
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        SettingsItem item = getItem(position);
        // ArrayAdapter fills textView_title with item.toString(), which is the title. Every other
        // widget is set again below, because a recycled convertView still shows the values of the
        // row it last displayed.
        View view = super.getView(position, convertView, parent);

        TextView textView = view.findViewById(R.id.textView_title);
        Integer color = item.textColor;
        int icon = item.iconResId;
        textView.setTextColor(color == null ? view.getResources().getColor(R.color.text_color_dark) : color);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.largeText ? 20 : 17);

        ImageView imageView = view.findViewById(R.id.imageView_icon);
        // An icon id of 0 hides the image view.
        imageView.setVisibility(icon != 0 ? View.VISIBLE : View.GONE);
        imageView.setImageResource(icon);

        TextView textView_note = view.findViewById(R.id.textView_note);
        // The note is hidden when it is null or empty.
        textView_note.setVisibility(item.note != null && item.note.length() > 0 ? View.VISIBLE : View.GONE);
        textView_note.setText(item.note);

        CheckBox checkBox = view.findViewById(R.id.checkBox);
        // The checkbox only shows state: taps go to the list row, and the checked value is copied
        // from the item each time.
        checkBox.setClickable(false);

        checkBox.setVisibility(item.showCheckBox ? View.VISIBLE : View.GONE);
        checkBox.setChecked(item.checked);
        return view;
    }

}
