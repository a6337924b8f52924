/*
 * Rebuilds a FeatureStyle from a Parcel holding up to four optional values. These are fill color
 * (id 1) and stroke color (id 2) as boxed Integers, and stroke width (id 3) and point radius (id
 * 4) as boxed Floats. All four start null, so a field missing from the parcel reaches the
 * constructor as null, not 0.
 */
package maps.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.applinks.b_2;
import com.google.android.gms.maps.model.FeatureStyle;

public final class FeatureStyleCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = b_2.a0(parcel);
        Integer fillColor = null;
        Integer strokeColor = null;
        Float strokeWidth = null;
        Float pointRadius = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char fieldId = (char) readInt;
            if (fieldId == 1) {
                fillColor = b_2.S(readInt, parcel);
            } else if (fieldId == 2) {
                strokeColor = b_2.S(readInt, parcel);
            } else if (fieldId == 3) {
                strokeWidth = b_2.P(readInt, parcel);
            } else if (fieldId != 4) {
                b_2.Y(readInt, parcel);
            } else {
                pointRadius = b_2.P(readInt, parcel);
            }
        }
        b_2.x(end, parcel);
        return new FeatureStyle(fillColor, strokeColor, strokeWidth, pointRadius);
    }

    @Override
    public final Object[] newArray(int size) {
        return new FeatureStyle[size];
    }
}
