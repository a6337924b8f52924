// Stand-in for AndroidX Core (androidx.core:core) under its shortened name: the listener for applied window insets (OnApplyWindowInsetsListener).
package o6;

import android.view.View;

public interface z_2 {
    t1_2 h(View view, t1_2 insets);
}
