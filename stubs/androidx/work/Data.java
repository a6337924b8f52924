// Stand-in for AndroidX WorkManager's Data (androidx.work:work-runtime): the key-value input of a worker.
package androidx.work;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class Data {
    public static final Data EMPTY = new Data(new HashMap<>());

    final Map<String, Object> values;

    public Data(Map<String, ?> values) {
        this.values = new HashMap<>(values);
    }

    public String getString(String key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : null;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public int getInt(String key, int defaultValue) {
        Object value = values.get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public long getLong(String key, long defaultValue) {
        Object value = values.get(key);
        return value instanceof Long ? (Long) value : defaultValue;
    }

    public Map<String, Object> getKeyValueMap() {
        return Collections.unmodifiableMap(values);
    }

    /** getString. */
    public String b(String key) {
        return getString(key);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Data && ((Data) o).values.equals(values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Data " + values;
    }

    public static final class Builder {
        /** The entries put so far. */
        public final Map<String, Object> a = new HashMap<>();

        public Builder putString(String key, String value) {
            a.put(key, value);
            return this;
        }

        public Builder putBoolean(String key, boolean value) {
            a.put(key, value);
            return this;
        }

        public Builder putInt(String key, int value) {
            a.put(key, value);
            return this;
        }

        public Builder putLong(String key, long value) {
            a.put(key, value);
            return this;
        }

        /**
         * Takes values of any type, unlike AndroidX, whose Builder throws IllegalArgumentException
         * for a type Data cannot hold.
         */
        public Builder putAll(Map<String, ?> values) {
            a.putAll(values);
            return this;
        }

        /**
         * Does no size check, unlike AndroidX, whose build throws IllegalStateException when the
         * serialized data exceeds its limit.
         */
        public Data build() {
            return new Data(a);
        }
    }
}
