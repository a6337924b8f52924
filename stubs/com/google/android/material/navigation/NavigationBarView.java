// Stand-in for Material's NavigationBarView: only the label-visibility constant the code reads (LABEL_VISIBILITY_AUTO).
package com.google.android.material.navigation;

public abstract class NavigationBarView {
    public static final int e = -1;
}
