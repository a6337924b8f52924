/*
 * List adapter for the messages screen with three row types: other people's messages, the
 * logged-in user's own messages, and a loading row for a null item. The adapter starts with that
 * null item, and drawing it asks the activity for more messages. Message rows show the sender's
 * avatar, the text, and a line with the sender (or the "me" label) and how long ago the message
 * was sent.
 */
package app.ui4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brilabex.garvivo.android.MessagesActivity;
import com.brilabex.garvivo.android.R;
import com.brilabex.garvivo.android.data.model.Message;
import com.brilabex.garvivo.android.utils.ImageUtils;
import com.brilabex.garvivo.android.views.HttpImageView;

public final class MessagesAdapter extends ArrayAdapter {
    public final MessagesActivity activity;

    /**
     * The second activity is the adapter's context; the first supplies settings and message
     * loading.
     */
    public MessagesAdapter(MessagesActivity messagesActivity, MessagesActivity messagesActivity2) {
        super(messagesActivity2, 0, 0);
        this.activity = messagesActivity;
        // A null item stands for the loading row
        add(null);
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public final int getItemViewType(int i) {
        Message message = (Message) getItem(i);
        if (message == null) {
            return 2;
        }
        if (this.activity.getSettings().getLoggedUser().ID == message.FromID) {
            return 1;
        }
        return 0;
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // Only a missing view is inflated. A recycled view keeps its layout because the list hands
        // back views of the same type.
        if (view == null) {
            if (getItemViewType(i) == 0) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.listitem_message, viewGroup, false);
            } else if (getItemViewType(i) == 1) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.listitem_message_mine, viewGroup, false);
            } else if (getItemViewType(i) == 2) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.listitem_message_loading, viewGroup, false);
            }
        }
        Message message = (Message) getItem(i);
        MessagesActivity messagesActivity = this.activity;
        // Each time the loading row is drawn it calls loadMoreMessages, and the loading row itself
        // is returned unchanged.
        if (message == null) {
            boolean z = MessagesActivity.isActive;
            messagesActivity.loadMoreMessages();
            return view;
        }
        ((HttpImageView) view.findViewById(R.id.imageView_avatar)).load(android.support.v4.media.a_2.n(new StringBuilder(), message.FromImageURL, "?circle&56dp"), message.FromImageUpdated, null);
        ((TextView) view.findViewById(R.id.textView_message)).setText(message.Content);
        // The sender line reads "<me label> / <time ago>" for the user's own messages and uses the
        // sender's name otherwise.
        StringBuilder sb = new StringBuilder();
        sb.append(messagesActivity.getSettings().getLoggedUser().ID == message.FromID ? getContext().getString(R.string.messages_me) : message.From);
        sb.append(" / ");
        sb.append(ImageUtils.getTimeAgo(view.getContext(), message.Sent));
        ((TextView) view.findViewById(R.id.textView_from)).setText(sb.toString());
        return view;
    }

    @Override // android.widget.BaseAdapter, android.widget.ListAdapter
    public final int getViewTypeCount() {
        return 3;
    }
}
