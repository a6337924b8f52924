// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging): a push message; its data travels as intent extras.
package com.google.firebase.messaging;

import android.os.Bundle;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = new Bundle(bundle);
    }

    public String getFrom() { return bundle.getString("from"); }
    public String getMessageId() { return bundle.getString("google.message_id"); }

    /** The data pairs, without the keys the transport adds. */
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object v = bundle.get(key);
            // Keys beginning with gcm. and the message_type key stay in the data here; Firebase's
            // getData leaves them out.
            if (v instanceof String && !key.startsWith("google.") && !key.equals("from") && !key.equals("collapse_key")) {
                data.put(key, (String) v);
            }
        }
        return data;
    }

    public static final class Builder {
        private final Bundle bundle = new Bundle();

        public Builder(String to) {
            bundle.putString("google.to", to);
        }

        public Builder addData(String key, String value) {
            bundle.putString(key, value);
            return this;
        }

        public Builder setMessageId(String id) {
            bundle.putString("google.message_id", id);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(bundle);
        }
    }
}
