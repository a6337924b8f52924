// Stand-in for the protobuf-lite Schema (as shaded in AndroidX DataStore Preferences) under its short name: writes a message's fields to a writer.
package androidx.datastore.preferences.protobuf;

public interface n1_2 {
    void e(Object message, Object writer);
}
