package app.grid;

import matrix.Grid;

import detection.LineHelper;

import geometry.GridException;
import geometry.Point;

public final class GridLineChecker {
    public final Grid grid;
    public final LineHelper helper;

    public GridLineChecker(Grid grid) throws GridException {
        this.grid = grid;
        this.helper = new LineHelper(grid);
    }

    // Moves the point one unit further away from (cx, cy) on each axis
    public static Point offsetFromCenter(Point corner, float cx, float cy) {
        // A coordinate equal to the center is not less than it, so it moves by +1.
        float x = corner.x < cx ? corner.x - 1f : corner.x + 1f;
        float y = corner.y < cy ? corner.y - 1f : corner.y + 1f;
        return new Point(x, y);
    }

    // Steps from a towards b by 1 / (index + 1) of the distance
    public static Point lerp(Point a, Point b, int index) {
        // Index 0 lands on b and index 1 lands halfway: a=(0,0), b=(4,8), index 1 gives (2,4).
        return new Point(
                a.x + (b.x - a.x) / (index + 1),
                a.y + (b.y - a.y) / (index + 1));
    }

    // Check whether a point is within the visible grid bounds
    @SuppressWarnings("UnnecessaryLocalVariable")
    public final boolean isInBounds(Point point) {
        float m = 0f;
        return point.x >= m && point.x <= grid.width - 1 && point.y >= m && point.y <= grid.height - 1;
    }

    // Counts open/closed transitions along a Bresenham line from a to b
    public final int countCrossings(Point a, Point b) {
        int x1 = (int) a.x;
        int y1 = (int) a.y;
        int x2 = (int) b.x;
        // Only the end row is clamped to the last row; the end column and the start point are used
        // as given.
        int y2 = Math.min(grid.height - 1, (int) b.y);
        // Swapping axes on steep lines makes the loop walk the longer axis, one cell per step.
        boolean steep = Math.abs(y2 - y1) > Math.abs(x2 - x1);
        if (steep) {
            int temp = x1;
            x1 = y1;
            y1 = temp;
            temp = x2;
            x2 = y2;
            y2 = temp;
        }
        int dx = Math.abs(x2 - x1), dy = Math.abs(y2 - y1);
        // Starting the error at -dx/2 makes the minor axis step near the midpoint of each run.
        int err = -dx / 2;
        int ystep = (y1 < y2) ? 1 : -1;
        int xstep = (x1 < x2) ? 1 : -1;
        int crossings = 0;
        // The start cell only sets the baseline state and is never counted itself.
        boolean prevOpen = grid.isOpen(
                steep ? y1 : x1,
                steep ? x1 : y1);
        // The loop stops before x2, so the end cell is never sampled.
        for (int x = x1; x != x2; x += xstep) {
            boolean open = grid.isOpen(
                    steep ? y1 : x,
                    steep ? x : y1);
            if (open != prevOpen) {
                crossings++;
                prevOpen = open; // count only on transitions
            }
            err += dy;
            if (err > 0) {
                if (y1 == y2)
                    break;
                y1 += ystep;
                err -= dx;
            }
        }
        return crossings;
    }

}
