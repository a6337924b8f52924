// Stand-in for CameraX (renamed): a capture result that only carries a tag bundle and a timestamp.
package y0;

import k0.o3_2;

public class h_2 {
    private final o3_2 tagBundle;
    private final long timestamp;

    public h_2(o3_2 tagBundle, long timestamp) {
        this.tagBundle = tagBundle;
        this.timestamp = timestamp;
    }

    public o3_2 getTagBundle() {
        return tagBundle;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
