// Stand-in for AndroidX CustomView's ViewDragHelper: only the drag state the side sheet reads (2 = settling); nothing is dragged here.
package androidx.customview.widget;

public class ViewDragHelper {
    public static final int STATE_SETTLING = 2;
    /** The current drag state. */
    public int a;

    public boolean isSettling() {
        return a == STATE_SETTLING;
    }
}
