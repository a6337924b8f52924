/*
 * Parcelable creator that restores a ParcelableSnapshotMutableState. Both createFromParcel
 * overloads use a(), which reads the value first and then an int code that picks the o1_2 policy,
 * so the parcel must hold them in that order.
 */
package androidx.compose.runtime;

import android.os.Parcel;
import android.os.Parcelable;

public final class e2_2 implements Parcelable.ClassLoaderCreator {
    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        return e2_2.a(parcel, classLoader);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return e2_2.a(parcel, null);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ParcelableSnapshotMutableState[size];
    }

    public static ParcelableSnapshotMutableState a(Parcel parcel, ClassLoader classLoader) {
        ClassLoader loader;
        Class<e2_2> cls = e2_2.class;
        // Without a caller loader, the value is read with this class's own loader.
        if (classLoader == null) {
            loader = cls.getClassLoader();
        } else {
            loader = classLoader;
        }
        Object value = parcel.readValue(loader);
        int policyCode = parcel.readInt();
        o1_2 policy;
        // Code 0 gives o1_2.c, 1 gives o1_2.f and 2 gives o1_2.d; any other code, e.g. 3, throws
        // IllegalStateException naming it.
        if (policyCode != 0) {
            if (policyCode != 1) {
                if (policyCode != 2) {
                    String message = w.v_2.b(policyCode, "Unsupported MutableState policy ", " was restored");
                    throw new IllegalStateException(message);
                }
                policy = o1_2.d;
            } else {
                policy = o1_2.f;
            }
        } else {
            policy = o1_2.c;
        }
        return new ParcelableSnapshotMutableState(value, policy);
    }
}
