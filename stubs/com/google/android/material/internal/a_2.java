// Stand-in for Material's CheckableGroup (short name): the chips of a group, with single selection.
package com.google.android.material.internal;

import android.widget.CompoundButton;

import java.util.LinkedHashSet;
import java.util.Set;

public class a_2 {
    private final Set<CompoundButton> checked = new LinkedHashSet<>();
    private final boolean singleSelection;
    /** Whether one item must stay selected. */
    public boolean e;
    private Runnable onChanged;

    public a_2(boolean singleSelection, Runnable onChanged) {
        this.singleSelection = singleSelection;
        this.onChanged = onChanged;
    }

    /** Checks the item (unchecking the others in single selection); true when that changed the group. */
    public boolean a(CompoundButton item) {
        if (checked.contains(item)) return false;
        if (singleSelection) {
            for (CompoundButton other : checked.toArray(new CompoundButton[0])) {
                checked.remove(other);
                other.setChecked(false);
            }
        }
        checked.add(item);
        if (!item.isChecked()) item.setChecked(true);
        return true;
    }

    /** Unchecks the item unless it is the last one and a selection is required; true when that changed the group. */
    public boolean e(CompoundButton item, boolean selectionRequired) {
        if (!checked.contains(item)) return false;
        if (selectionRequired && checked.size() == 1) {
            item.setChecked(true);
            return false;
        }
        checked.remove(item);
        if (item.isChecked()) item.setChecked(false);
        return true;
    }

    /** Tells the group's owner that the selection changed. */
    public void d() {
        if (onChanged != null) onChanged.run();
    }
}
