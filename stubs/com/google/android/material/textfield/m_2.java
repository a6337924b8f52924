// Stand-in for Material's text-field end icon layout (EndCompoundLayout) under its short name: the accessibility manager and touch-exploration listener it registers while attached.
package com.google.android.material.textfield;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;
import android.widget.LinearLayout;

public class m_2 extends LinearLayout {
    public AccessibilityManager t;
    public AccessibilityManager.TouchExplorationStateChangeListener u;

    public m_2(Context context) {
        super(context);
        t = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
    }
}
