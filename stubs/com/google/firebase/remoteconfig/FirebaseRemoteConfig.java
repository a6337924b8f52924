// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config): answers from the defaults the app sets; a fetch succeeds and brings
// nothing new (b() and b(String) are the minified fetchAndActivate and getString).
package com.google.firebase.remoteconfig;

import android.util.Log;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, String> defaults = new HashMap<>();
    private volatile long fetchTimeMillis;
    private FirebaseRemoteConfigSettings settings;

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> values) {
        defaults.clear();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            Object v = e.getValue();
            defaults.put(e.getKey(), v instanceof byte[] ? new String((byte[]) v) : String.valueOf(v));
        }
        return Tasks.forResult(null);
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /**
     * A fetch only records the time and always succeeds; Firebase asks the server and can fail or
     * be throttled by the minimum fetch interval.
     */
    public Task<Void> fetch() {
        fetchTimeMillis = System.currentTimeMillis();
        Log.i("FirebaseRemoteConfig", "fetch: nothing new");
        return Tasks.forResult(null);
    }

    /** Nothing was fetched, so nothing is activated. */
    public Task<Boolean> activate() {
        // Always false here; Firebase answers true when fetched values replace the active ones.
        return Tasks.forResult(false);
    }

    public Task<Boolean> fetchAndActivate() {
        return fetch().onSuccessTask(unused -> activate());
    }

    public Task<Boolean> b() {
        return fetchAndActivate();
    }

    public FirebaseRemoteConfigInfo getInfo() {
        return () -> fetchTimeMillis;
    }

    public synchronized String getString(String key) {
        String v = defaults.get(key);
        return v == null ? "" : v;
    }

    public String b(String key) {
        return getString(key);
    }

    public boolean getBoolean(String key) {
        return TRUE.matcher(getString(key).trim().toLowerCase(Locale.ROOT)).matches();
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public double getDouble(String key) {
        try {
            return Double.parseDouble(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    public synchronized Map<String, FirebaseRemoteConfigValue> getAll() {
        Map<String, FirebaseRemoteConfigValue> all = new HashMap<>();
        for (String key : defaults.keySet()) {
            all.put(key, new FirebaseRemoteConfigValue() {
                @Override public String asString() { return getString(key); }
                @Override public boolean asBoolean() { return getBoolean(key); }
                @Override public long asLong() { return getLong(key); }
                @Override public double asDouble() { return getDouble(key); }
                @Override public int getSource() { return VALUE_SOURCE_DEFAULT; }
            });
        }
        return all;
    }
}
