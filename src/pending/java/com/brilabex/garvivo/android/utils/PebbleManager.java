/*
 * Serves a watch app over PebbleKit: when the watch sends a fetch request, a background thread
 * pushes the current group's confirmed members, the unread message count, the group's messages and
 * finally a completion flag. The constructor stores the single allowed instance for getInstance
 * and registers data, ack and nack handlers. sendMessage waits until the watch acknowledges or
 * rejects the previous dictionary before sending the next. Text fields are joined with commas, so
 * escape strips accents and doubles commas inside values.
 */
package com.brilabex.garvivo.android.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.getpebble.android.kit.PebbleKit;
import com.getpebble.android.kit.util.PebbleDictionary;
import com.brilabex.garvivo.android.App;
import com.brilabex.garvivo.android.R;
import com.brilabex.garvivo.android.model.DAO;
import com.brilabex.garvivo.common.model.Member;
import com.brilabex.garvivo.common.model.MemberState;
import com.brilabex.garvivo.common.model.Message;

import java.text.Normalizer;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class PebbleManager extends PebbleKit.PebbleDataReceiver implements Runnable {

    private static final UUID uuid = UUID.fromString("00000000-0000-0000-0000-000000000000");

    /**
     * Dictionary keys shared with the watch app; KEY_FETCH is read from incoming data, the others
     * label outgoing dictionaries.
     */
    private final static int KEY_FETCH = 0;
    private final static int KEY_MEMBER = 1;
    private final static int KEY_UNREAD_MESSAGES = 2;
    private final static int KEY_MESSAGE = 3;
    private final static int KEY_COMPLETE = 4;

    private Context context;
    private PebbleKit.PebbleAckReceiver ackReceiver;
    private PebbleKit.PebbleNackReceiver nackReceiver;

    /**
     * Set from a send until the matching ack or nack arrives; volatile because the handlers clear
     * it while the sending thread polls it.
     */
    private volatile boolean sendingMessage = false;

    private static PebbleManager instance = null;

    public static PebbleManager getInstance() {
        return instance;
    }

    /**
     * A second instance throws. Registration failures are only logged.
     */
    public PebbleManager(Context context) {
        super(uuid);

        if (instance != null)
            throw new RuntimeException("Cannot create two instances of PebbleManager, one already exists!");
        instance = this;

        this.context = context;

        try {
            PebbleKit.registerReceivedDataHandler(context, this);

            ackReceiver = new PebbleKit.PebbleAckReceiver(uuid) {
                @Override
                public void receiveAck(Context context, int transactionId) {
                    sendingMessage = false;
                }
            };
            PebbleKit.registerReceivedAckHandler(context, ackReceiver);

            nackReceiver = new PebbleKit.PebbleNackReceiver(uuid) {
                @Override
                public void receiveNack(Context context, int transactionId) {
                    sendingMessage = false;
                }
            };
            PebbleKit.registerReceivedNackHandler(context, nackReceiver);

        } catch (Exception e) {
            Log.e("PEBBLE Failed registering handlers", e);
        }
    }

    @Override
    public void receiveData(Context context, int transactionId, PebbleDictionary data) {
        try {
            PebbleKit.sendAckToPebble(context, transactionId);
            if (data.iterator().hasNext()) {
                Long fetchValue = data.getInteger(KEY_FETCH);
                if (fetchValue != null) {
                    new Thread(this, "PebbleMsgThread").start();
                }
            }
        } catch (Exception e) {
            Log.e("PEBBLE Failed reading message", e);
        }
    }

    @Override
    public void run() {
        // context must be the App, since formatTime is reached through a cast. A failure in the
        // member part is logged and the message fetch below still runs.
        DAO dao = DAO.get(context);

        try {
            // i counts only CONFIRMED members, so indices stay contiguous: for members CONFIRMED,
            // another state, CONFIRMED the watch receives indices 0 and 1.
            int i = 0;
            for (Member member : dao.getCurrentGroup().getMembers()) {
                if (member.getState() == MemberState.CONFIRMED) {
                    PebbleDictionary dict = new PebbleDictionary();
                    dict.addString(KEY_MEMBER, i++ + ","
                            + escape(member.getName()) + ","
                            + escape(((App) context).formatTime(member.getUpdated())) + ","
                            + escape(member.getAddress()));
                    sendMessage(dict);
                }
            }

            sendMessage(getMessage(KEY_UNREAD_MESSAGES, dao.getCurrentGroup().MessageCount));
        } catch (Exception e) {
            Log.e("PEBBLE Failed sending batch", e);
        }

        // Messages arrive through a DAO callback, so message entries and KEY_COMPLETE go out when
        // onDataLoaded runs, after the member entries and unread count.
        dao.getMessages(dao.getCurrentGroupId(), new DAO.Listener<List<Message>>() {

            @Override
            public void onDataLoaded(List<Message> data) {
                try {
                    int i = 0;
                    for (Message message : data) {
                        PebbleDictionary dict = new PebbleDictionary();

                        dict.addString(KEY_MESSAGE, i++ + ","
                                + escape(message.From) + ","
                                + escape(((App) context).formatTime(message.Sent)) + ","
                                + escape(message.Content));

                        Log.d("Sending message " + dict.toJsonString());
                        sendMessage(dict);
                    }

                    sendMessage(getMessage(KEY_COMPLETE, 1));
                } catch (Exception e) {
                    Log.e("PEBBLE Failed sending batch", e);
                }
            }
        });
    }

    /**
     * Null or empty text sends nothing. Any exception while building or broadcasting is swallowed,
     * so the caller gets no sign of failure.
     */
    public void sendNotification(String msg) {
        if (msg == null || msg.length() == 0)
            return;

        try {
            context.sendBroadcast(new Intent("com.getpebble.action.SEND_NOTIFICATION")
                    .putExtra("messageType", "PEBBLE_ALERT")
                    .putExtra("sender", "Family")
                    .putExtra(
                            "notificationData",
                            new JSONArray().put(
                                    new JSONObject()
                                            .put("title", escape(context.getString(R.string.app_name)))
                                            .put("body", escape(msg))).toString()));
        } catch (Exception e) {
        }
    }

    /**
     * NFD splits accented letters into a base letter plus combining marks, and removing every
     * non-ASCII character drops the marks: "Café, Bar" becomes "Cafe, Bar", then "Cafe,, Bar", so
     * a single comma still marks a field boundary. Null or empty input gives one space, keeping
     * every field non-empty. Normalizer needs API level 9; below it text is only comma-escaped.
     */
    @SuppressLint("NewApi")
    private String escape(String str) {
        if (str != null && Build.VERSION.SDK_INT >= 9) {
            str = Normalizer.normalize(str, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
        }
        return str == null || str.length() == 0 ? " " : str.replaceAll(",", ",,");
    }

    /**
     * Builds a one-entry dictionary holding value as a 32-bit integer under key.
     */
    private PebbleDictionary getMessage(int key, int value) {
        PebbleDictionary dict = new PebbleDictionary();
        dict.addInt32(key, value);
        return dict;
    }

    /**
     * Holding the lock while polling every 10 ms lets only one thread wait and send at a time.
     * sendingMessage is set before sending, so the next call blocks until the ack or nack handler
     * clears it.
     */
    private void sendMessage(PebbleDictionary msg) throws Exception {
        synchronized (this) {
            while (sendingMessage)
                Thread.sleep(10);
            sendingMessage = true;
            PebbleKit.sendDataToPebble(context, uuid, msg);
        }
    }
}
