/*
 * A single Comparator class whose ordering is picked by the constructor value a. Each case casts
 * both arguments to the type that case expects, so arguments of another type throw
 * ClassCastException.
 */
package androidx.viewpager.widget;

import android.view.View;

import com.google.android.gms.common.internal.p0_2;
import com.google.android.gms.location.ActivityTransition;

import java.util.Comparator;
import java.util.WeakHashMap;

import l6.r0_2;
import l6.z0_2;

/**
 * Shared comparator; the ordering applied is selected by {@link #a}.
 */
public final class d_2 implements Comparator {
    public final int a;

    public d_2(int a) {
        this.a = a;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (a) {
            case 0:
                return ((g_2) obj).b - ((g_2) obj2).b;
            case 1:
                return ((int[]) obj)[0] - ((int[]) obj2)[0];
            case 2:
                // Orders views top to bottom: a view with top 10 sorts before one with top 40.
                return ((View) obj).getTop() - ((View) obj2).getTop();
            case 3:
                return ((el.c_2) obj).a((el.c_2) obj2);
            case 4:
                // Natural ordering; obj must implement Comparable.
                return ((Comparable) obj).compareTo(obj2);
            case 5:
                return ((l5.g_2) obj).c - ((l5.g_2) obj2).c;
            case 6:
                n5.i first = (n5.i) obj;
                n5.i second = (n5.i) obj2;
                return Integer.compare(first.a, second.a);
            case 7:
                ActivityTransition activityTransition = (ActivityTransition) obj;
                ActivityTransition activityTransition2 = (ActivityTransition) obj2;
                p0_2.i(activityTransition);
                p0_2.i(activityTransition2);
                // Orders first by field a, then by field b: (a 1, b 0) against (a 1, b 1) returns
                // -1, and equal pairs return 0.
                int type = activityTransition.a;
                int otherType = activityTransition2.a;
                if (type != otherType) {
                    return type < otherType ? -1 : 1;
                }
                int transitionType = activityTransition.b;
                int otherTransitionType = activityTransition2.b;
                if (transitionType == otherTransitionType) {
                    return 0;
                }
                return transitionType < otherTransitionType ? -1 : 1;
            // Any a outside 0 to 7 lands here; keys 2.0 and 1.0 return -1, so the view with the
            // larger r0_2.h value comes first, and equal keys return 0.
            default:
                WeakHashMap weakHashMap = z0_2.a;
                float key = r0_2.h((View) obj);
                float otherKey = r0_2.h((View) obj2);
                // Descending order.
                if (key > otherKey) {
                    return -1;
                }
                return key < otherKey ? 1 : 0;
        }
    }
}
