/*
 * Holds a grid of bytes stored row by row, so every accessor takes x as the column and y as the
 * row and indexes bytes[y][x]; toString renders the grid as text.
 */
package app.encode;

public final class ByteMatrix {

    public final byte[][] bytes;
    public final int width;
    public final int height;

    public ByteMatrix(int width, int height) {
        this.bytes = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    public final byte get(int x, int y) {
        return this.bytes[y][x];
    }

    /**
     * The int is narrowed by a cast, so 256 is stored as 0 and 255 as -1.
     */
    public final void set(int x, int y, int value) {
        this.bytes[y][x] = (byte) value;
    }

    public final void setFlag(int x, int y, boolean value) {
        this.bytes[y][x] = value ? (byte) 1 : 0;
    }

    /**
     * Cells equal to 0 or 1 print as " 0" or " 1", any other value such as -1 prints as two
     * spaces, and each row ends with a newline.
     */
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder((this.width * 2 * this.height) + 2);
        for (int i = 0; i < this.height; i++) {
            byte[] row = this.bytes[i];
            for (int j = 0; j < this.width; j++) {
                int cell = row[j];
                if (cell == 0) {
                    stringBuilder.append(" 0");
                } else if (cell != 1) {
                    stringBuilder.append("  ");
                } else {
                    stringBuilder.append(" 1");
                }
            }
            stringBuilder.append('\n');
        }
        return stringBuilder.toString();
    }
}
