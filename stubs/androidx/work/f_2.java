// Stand-in for AndroidX WorkManager's Data under its short name, with its short-named builder.
package androidx.work;

import java.util.Map;

public class f_2 extends Data {
    public f_2(Map<String, ?> values) {
        super(values);
    }

    public static class a_2 {
        /** The entries put so far. */
        public final java.util.HashMap<String, Object> a = new java.util.HashMap<>();

        /** Puts a value (a boxed primitive or a String) under the key. */
        public void b(Object value, String key) {
            a.put(key, value);
        }

        /** putString. */
        public void d(String key, String value) {
            a.put(key, value);
        }

        /** build. */
        public Data a() {
            return new Data(a);
        }
    }
}
