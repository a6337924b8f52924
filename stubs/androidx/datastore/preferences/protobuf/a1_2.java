// Stand-in for the protobuf-lite MessageLite (as shaded in AndroidX DataStore Preferences) under its short name.
package androidx.datastore.preferences.protobuf;

public interface a1_2 {
}
