// Stand-in for AndroidX ConstraintLayout's Group: an invisible helper whose visibility is given to the views it names.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

/**
 * Copies its own visibility onto the views named in constraint_referenced_ids, but only when
 * visibility or the ids are set and the parent is a ConstraintLayout; the library's Group is a
 * ConstraintHelper that also copies elevation, while this plain-View stub does neither.
 */
public class Group extends View {
    private int[] referencedIds = new int[0];

    public Group(Context context) {
        this(context, null);
    }

    public Group(Context context, AttributeSet attrs) {
        super(context, attrs);
        String ids = null;
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("constraint_referenced_ids".equals(attrs.getAttributeName(i))) ids = attrs.getAttributeValue(i);
        }
        if (ids != null && !ids.trim().isEmpty()) {
            String[] names = ids.split(",");
            referencedIds = new int[names.length];
            for (int i = 0; i < names.length; i++) {
                referencedIds[i] = context.getResources().getIdentifier(names[i].trim(), "id", context.getPackageName());
            }
        }
    }

    public int[] getReferencedIds() {
        return referencedIds.clone();
    }

    public void setReferencedIds(int[] ids) {
        referencedIds = ids.clone();
        ViewParent parent = getParent();
        if (parent instanceof ConstraintLayout) updateReferenced((ConstraintLayout) parent);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        ViewParent parent = getParent();
        if (parent instanceof ConstraintLayout) updateReferenced((ConstraintLayout) parent);
    }

    void updateReferenced(ConstraintLayout parent) {
        for (int id : referencedIds) {
            View view = parent.findViewById(id);
            if (view != null && view.getVisibility() != getVisibility()) view.setVisibility(getVisibility());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }
}
