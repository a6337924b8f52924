// Stand-in for CameraX's ImageProxy (androidx.camera:camera-core) under its shortened name: one camera frame with its luminance plane.
package app.transport;

import java.nio.ByteBuffer;

public class j2_2 implements AutoCloseable {
    /** The image and its planes. */
    public final Image b;
    /** The frame's info. */
    public final Info e;
    /** Width in pixels. */
    public final int f;
    /** Height in pixels. */
    public final int g;
    private boolean closed;

    public j2_2(int width, int height, int rotationDegrees, ByteBuffer luminance) {
        f = width;
        g = height;
        e = new Info(rotationDegrees);
        b = new Image(new Plane[] {new Plane(luminance)});
    }

    @Override
    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    public static final class Image {
        private final Plane[] planes;

        Image(Plane[] planes) {
            this.planes = planes;
        }

        /** The planes, luminance first (getPlanes). */
        public Plane[] D() {
            return planes;
        }
    }

    public static final class Plane {
        private final ByteBuffer buffer;

        Plane(ByteBuffer buffer) {
            this.buffer = buffer;
        }

        public ByteBuffer getBuffer() {
            return buffer;
        }
    }

    public static final class Info {
        private final int rotationDegrees;

        Info(int rotationDegrees) {
            this.rotationDegrees = rotationDegrees;
        }

        /** The rotation in degrees (getRotationDegrees). */
        public int d() {
            return rotationDegrees;
        }
    }
}
