package com.brilabex.garvivo.android;

import android.view.View;
import android.view.ViewGroup;

/**
 * Removes a quick-message row from the edit list; only rows holding a message show the trash
 * button, so the blank row at the end stays.
 */
public final class TrashButtonClickListener implements View.OnClickListener {
    public final MessagesEditActivity.MessageItemView itemView;

    public TrashButtonClickListener(MessagesEditActivity.MessageItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public final void onClick(View view) {
        ((ViewGroup) this.itemView.getParent()).removeView(this.itemView);
    }
}
