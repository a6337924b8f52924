// Stand-in for AndroidX Room's TableInfo (androidx.room:room-runtime, shortened name t8.o_2): a table's columns as
// expected by the generated schema and as read from the database, compared to validate the schema.
package t8;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class o_2 {
    public final String name;
    public final Map<String, a_2> columns;

    public o_2(String name, Map<String, a_2> columns, Set<?> foreignKeys, Set<?> indices) {
        this.name = name;
        this.columns = new TreeMap<>(columns);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof o_2 && name.equals(((o_2) other).name) && columns.equals(((o_2) other).columns);
    }

    @Override
    public int hashCode() {
        return name.hashCode() * 31 + columns.hashCode();
    }

    @Override
    public String toString() {
        return "TableInfo{name='" + name + "', columns=" + columns.values() + "}";
    }

    /** Column: name, declared type, NOT NULL, position in the primary key (0 when none). */
    public static final class a_2 {
        public final String name;
        public final String type;
        public final boolean notNull;
        public final int primaryKeyPosition;

        public a_2(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue, int createdFrom) {
            this.name = name;
            this.type = type == null ? "" : type.toUpperCase(java.util.Locale.US);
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

    /** Reads a table's description from the database (PRAGMA table_info). */
    public static final class b_2 {
        public static o_2 a(x8.a_2 connection, String tableName) {
            Map<String, a_2> columns = new TreeMap<>();
            x8.c_2 statement = connection.y0("PRAGMA table_info(`" + tableName + "`)");
            try {
                while (statement.v0()) {
                    // Columns: cid, name, type, notnull, dflt_value, pk
                    String name = statement.e0(1);
                    columns.put(name, new a_2(name, statement.e0(2), statement.getLong(3) != 0,
                            (int) statement.getLong(5), null, 2));
                }
            } finally {
                statement.close();
            }
            return new o_2(tableName, columns, null, null);
        }
    }
}
