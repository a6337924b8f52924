// Stand-in for AndroidX Room's TableInfo under another build's shortened name (x8.o_2): a table's columns (a_2),
// foreign keys (c_2) and indices (d_2) as the generated schema expects them and as read from the database (a), compared
// to validate the schema.
package x8;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.framework.SupportConnection;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

public final class o_2 {
    public final String name;
    public final Map<String, a_2> columns;
    public final Set<c_2> foreignKeys;
    public final Set<d_2> indices;

    public o_2(String name, Map<String, a_2> columns, Set<c_2> foreignKeys, Set<d_2> indices) {
        this.name = name;
        this.columns = new TreeMap<>(columns);
        this.foreignKeys = new HashSet<>(foreignKeys);
        this.indices = indices == null ? null : new HashSet<>(indices);
    }

    /** read: the table as it stands in the database (PRAGMA table_info, index_list, index_xinfo). */
    public static o_2 a(SupportSQLiteDatabase db, String tableName) {
        SupportConnection conn = new SupportConnection(db);
        Map<String, a_2> columns = new TreeMap<>();
        x8.c_2 rows = conn.y0("PRAGMA table_info(`" + tableName + "`)");
        try {
            while (rows.v0()) {
                // cid, name, type, notnull, dflt_value, pk
                String column = rows.e0(1);
                columns.put(column, new a_2(column, rows.e0(2), rows.getLong(3) != 0, (int) rows.getLong(5), null, 2));
            }
        } finally {
            rows.close();
        }
        List<String> indexNames = new ArrayList<>();
        List<Boolean> unique = new ArrayList<>();
        rows = conn.y0("PRAGMA index_list(`" + tableName + "`)");
        try {
            while (rows.v0()) {
                // seq, name, unique, origin, partial: only the indices the schema made ("c") count
                if (!"c".equals(rows.e0(3))) continue;
                indexNames.add(rows.e0(1));
                unique.add(rows.getLong(2) == 1);
            }
        } finally {
            rows.close();
        }
        Set<d_2> indices = new HashSet<>();
        for (int n = 0; n < indexNames.size(); n++) {
            TreeMap<Long, String> cols = new TreeMap<>();
            TreeMap<Long, String> orders = new TreeMap<>();
            rows = conn.y0("PRAGMA index_xinfo(`" + indexNames.get(n) + "`)");
            try {
                while (rows.v0()) {
                    // seqno, cid, name, desc, coll, key
                    if (rows.getLong(5) == 0) continue;
                    long seq = rows.getLong(0);
                    cols.put(seq, rows.e0(2));
                    orders.put(seq, rows.getLong(3) > 0 ? "DESC" : "ASC");
                }
            } finally {
                rows.close();
            }
            indices.add(new d_2(indexNames.get(n), unique.get(n), new ArrayList<>(cols.values()), new ArrayList<>(orders.values())));
        }
        return new o_2(tableName, columns, new HashSet<>(), indices);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof o_2)) return false;
        o_2 that = (o_2) other;
        if (!name.equals(that.name) || !columns.equals(that.columns) || !foreignKeys.equals(that.foreignKeys)) return false;
        return indices == null || that.indices == null || indices.equals(that.indices);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, columns, foreignKeys);
    }

    @Override
    public String toString() {
        return "TableInfo{name='" + name + "', columns=" + columns.values() + ", foreignKeys=" + foreignKeys + ", indices=" + indices + "}";
    }

    /** Column: name, declared type, NOT NULL, position in the primary key (0 when none). */
    public static final class a_2 {
        public final String name;
        public final String type;
        public final boolean notNull;
        public final int primaryKeyPosition;

        public a_2(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue, int createdFrom) {
            this.name = name;
            this.type = type == null ? "" : type.toUpperCase(Locale.US);
            this.notNull = notNull;
            this.primaryKeyPosition = primaryKeyPosition;
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof a_2)) return false;
            a_2 column = (a_2) other;
            return name.equals(column.name) && type.equals(column.type) && notNull == column.notNull
                    && (primaryKeyPosition > 0) == (column.primaryKeyPosition > 0);
        }

        @Override
        public int hashCode() {
            return name.hashCode();
        }

        @Override
        public String toString() {
            return name + " " + type + (notNull ? " NOT NULL" : "") + (primaryKeyPosition > 0 ? " PK" : "");
        }
    }

    /** Foreign key of a table (the crash database declares none). */
    public static final class c_2 {
    }

    /** Index: name, UNIQUE, its columns and their orders. */
    public static final class d_2 {
        public final String name;
        public final boolean unique;
        public final List<String> columns;
        public final List<String> orders;

        public d_2(String name, boolean unique, List<String> columns, List<String> orders) {
            this.name = name;
            this.unique = unique;
            this.columns = columns;
            this.orders = orders;
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof d_2)) return false;
            d_2 index = (d_2) other;
            return name.equals(index.name) && unique == index.unique && columns.equals(index.columns) && orders.equals(index.orders);
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, unique, columns, orders);
        }

        @Override
        public String toString() {
            return "Index{" + name + (unique ? " UNIQUE " : " ") + columns + " " + orders + "}";
        }
    }
}
