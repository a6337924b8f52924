// Stand-in for AndroidX SQLite's SupportSQLiteOpenHelper.Configuration under its shortened package (c9): the builder
// (a_2: context, name b, callback c, build a()) that b_2.a(context) starts.
package c9;

import android.content.Context;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public class d_2 extends SupportSQLiteOpenHelper.Configuration {
    public d_2(Context context, String name, SupportSQLiteOpenHelper.Callback callback) {
        super(context, name, callback);
    }

    public static class a_2 {
        private final Context context;
        public String b;
        public SupportSQLiteOpenHelper.Callback c;

        public a_2(Context context) {
            this.context = context;
        }

        /** build. */
        public d_2 a() {
            if (c == null) throw new IllegalArgumentException("Must set a callback to create the configuration.");
            return new d_2(context, b, c);
        }
    }

    public static final class b_2 {
        private b_2() {
        }

        /** builder(context). */
        public static a_2 a(Context context) {
            return new a_2(context);
        }
    }
}
