// Stand-in for the protobuf-lite ByteString (as shaded in AndroidX DataStore Preferences) under its short name: an immutable run of bytes.
package androidx.datastore.preferences.protobuf;

public final class j_2 {
    final byte[] bytes;

    public j_2(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public int size() {
        return bytes.length;
    }
}
