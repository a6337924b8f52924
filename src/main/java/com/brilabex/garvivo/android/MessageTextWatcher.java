/*
 * Keeps a spare empty row at the end of a list of message editors. Typing into the last row
 * appends a new empty row and shows the typed row's trash button. Clearing the second-to-last row
 * removes the empty row after it and hides its own trash button again.
 */
package com.brilabex.garvivo.android;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;

public final class MessageTextWatcher implements TextWatcher {
    public final MessagesEditActivity.MessageItemView itemView;

    public MessageTextWatcher(MessagesEditActivity.MessageItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        ViewGroup viewGroup = (ViewGroup) this.itemView.getParent();
        int indexOfChild = viewGroup.indexOfChild(this.itemView);
        // Only typing into the last row grows the list, so editing an earlier row never adds rows.
        if (charSequence.length() > 0 && indexOfChild == viewGroup.getChildCount() - 1) {
            viewGroup.addView(new MessagesEditActivity.MessageItemView(viewGroup, "", false));
            this.itemView.findViewById(R.id.button_trash).setVisibility(View.VISIBLE);
        } else if (charSequence.length() == 0 && indexOfChild == viewGroup.getChildCount() - 2) {
            // Example: with 3 rows and this row at index 1, clearing it removes the trailing row
            // at index 2.
            viewGroup.removeViewAt(indexOfChild + 1);
            this.itemView.findViewById(R.id.button_trash).setVisibility(View.GONE);
        }
    }
}
