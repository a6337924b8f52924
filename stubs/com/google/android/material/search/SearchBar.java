// Stand-in for Material's SearchBar: a Toolbar holding the accessibility manager and the touch-exploration listener it registers while attached.
package com.google.android.material.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityManager;
import androidx.appcompat.widget.Toolbar;

public class SearchBar extends Toolbar {
    public final AccessibilityManager k0;
    public final AccessibilityManager.TouchExplorationStateChangeListener l0 = enabled -> setFocusableInTouchMode(enabled);

    public SearchBar(Context context) {
        this(context, null);
    }

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        k0 = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
    }
}
