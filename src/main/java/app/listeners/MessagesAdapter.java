/*
 * Backs a message list for MessagesActivity with three row kinds: messages from others, the
 * signed-in user's own messages, and a loading row. The loading row is a null item added in the
 * constructor. Whenever that row is bound, getView asks the activity to load more messages. Own
 * messages are told apart by comparing the sender ID with the logged-in user's ID.
 */
package app.listeners;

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

import strings.MessageJoiner;

public final class MessagesAdapter extends ArrayAdapter {
   public final MessagesActivity activity;

   public MessagesAdapter(MessagesActivity activity, MessagesActivity context) {
      super(context, 0, 0);
      this.activity = activity;
      // This null item is the loading placeholder, and getItemViewType maps it to type 2.
      this.add((Object)null);
   }

   public final int getItemViewType(int position) {
      Message message = (Message)this.getItem(position);
      int viewType;
      if (message == null) {
         viewType = 2;
      } else if (this.activity.getSession().getLoginResponse().ID == message.FromID) {
         viewType = 1;
      } else {
         viewType = 0;
      }

      return viewType;
   }

   /**
    * A recycled convertView is reused as it is. This works because ListView recycles views by
    * type, and getViewTypeCount reports all three types.
    */
   public final View getView(int position, View convertView, ViewGroup parent) {
      View view = convertView;
      if (convertView == null) {
         if (this.getItemViewType(position) == 0) {
            view = LayoutInflater.from(this.getContext()).inflate(R.layout.listitem_message, parent, false);
         } else if (this.getItemViewType(position) == 1) {
            view = LayoutInflater.from(this.getContext()).inflate(R.layout.listitem_message_mine, parent, false);
         } else if (this.getItemViewType(position) == 2) {
            view = LayoutInflater.from(this.getContext()).inflate(R.layout.listitem_message_loading, parent, false);
         } else {
            view = null;
         }
      }

      Message message = (Message)this.getItem(position);
      MessagesActivity activity = this.activity;
      if (message != null) {
         HttpImageView avatarView = (HttpImageView)view.findViewById(R.id.imageView_avatar);
         // The avatar URL gets the fixed suffix "?circle&56dp" appended, and the image's update
         // time is passed with it.
         avatarView.load(MessageJoiner.concat(new StringBuilder(), message.FromImageURL, "?circle&56dp"), message.FromImageUpdated, null);
         ((TextView)view.findViewById(R.id.textView_message)).setText(message.Content);
         TextView fromView = (TextView)view.findViewById(R.id.textView_from);
         StringBuilder fromText = new StringBuilder();
         // The header shows the "me" string or the sender's name, then " / ", then the relative
         // send time.
         if (activity.getSession().getLoginResponse().ID == message.FromID) {
            fromText.append(this.getContext().getString(R.string.messages_me));
         } else {
            fromText.append(message.From);
         }

         fromText.append(" / ");
         fromText.append(ImageUtils.getTimeAgo(view.getContext(), message.Sent));
         fromView.setText(fromText.toString());
      } else {
         boolean isActive = MessagesActivity.isActive;
         // the loading row is visible, so fetch more messages
         activity.loadMessages();
      }

      return view;
   }

   public final int getViewTypeCount() {
      return 3;
   }
}
