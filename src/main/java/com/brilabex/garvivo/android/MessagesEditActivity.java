/*
 * Edits the saved quick messages. onCreate builds one MessageItemView per stored message, plus an
 * empty trailing row. MessageTextWatcher then adds and removes rows while the user types. onPause
 * collects the non-blank texts in order and writes them to numbered preference keys. It also hands
 * the same list to the session.
 */
package com.brilabex.garvivo.android;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilabex.garvivo.android.utils.UserPreferences;

import java.util.ArrayList;
import java.util.List;

public class MessagesEditActivity extends BaseActivity {

    public LinearLayout messageList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messagesedit);
        messageList = (LinearLayout) findViewById(R.id.list);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // create existing views
        List<String> messages = getSession().getQuickMessages();
        for (String message: messages) {
            messageList.addView(new MessageItemView(messageList, message, true));
        }
        // The trailing row starts empty with its trash button hidden; typing into it is what adds
        // the next row.
        messageList.addView(new MessageItemView(messageList, "", false));
    }

    @Override
    public final void onPause() {
        super.onPause();

        ArrayList<String> messages = new ArrayList<>();
        for (int i = 0; i < messageList.getChildCount(); i++) {
            // Every child of the list must be a MessageItemView, since each one is cast without a
            // check.
            MessageItemView itemView = (MessageItemView) messageList.getChildAt(i);
            EditText editText = (EditText) itemView.findViewById(R.id.editText_message);
            String text = editText.getText().toString().trim();
            // Blank rows are dropped after trimming, including the spare trailing row, so the
            // saved list has no gaps.
            if (text.length() > 0) {
                messages.add(text);
            }
        }
        UserPreferences prefs = getSession();
        SharedPreferences.Editor editor = prefs.prefs.edit();
        for (int i = 0; i < messages.size(); i++) {
            // Keys are 1-based, so three messages are stored as QuickMessage1, QuickMessage2 and
            // QuickMessage3.
            editor.putString("QuickMessage" + (i+1), messages.get(i));
        }
        // clear the stale entry that follows the last stored message
        editor.remove("QuickMessage" + (messages.size() + 1));
        editor.apply();

        prefs.setQuickMessages(messages);
    }

    /**
     * One editable row, with a text field and a trash button, whose watcher keeps the list's
     * trailing row in step.
     */
    public static class MessageItemView extends LinearLayout {

        public MessageItemView(ViewGroup parent, String text, boolean trashVisible) {
            super(parent.getContext());
            // The layout is inflated into this view itself, so the lookups below find the field
            // and button among its own children.
            LayoutInflater.from(getContext()).inflate(R.layout.listitem_messageedit, this, true);
            ((TextView) findViewById(R.id.editText_message)).setText(text);
            ((TextView) findViewById(R.id.editText_message)).addTextChangedListener(new MessageTextWatcher(this));
            findViewById(R.id.button_trash).setVisibility(trashVisible ? VISIBLE : GONE);
            findViewById(R.id.button_trash).setOnClickListener(new TrashButtonClickListener(this));
        }
    }
}
