// Stand-in for Material (renamed): ExtendedFloatingActionButton.Size, the size and paddings (a() start, m() end) of one state of the button.
package o0;

import android.view.ViewGroup;

public interface c_2 {
    int a();

    int m();

    int getWidth();

    int getHeight();

    ViewGroup.LayoutParams getLayoutParams();
}
