/*
 * Rebuilds a StyleSpan from a Parcel holding a StrokeStyle under id 2, read through
 * StrokeStyle.CREATOR, and a double segment count under id 3. A missing style reaches the
 * constructor as null, and a missing count as 0.0.
 */
package maps.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.applinks.b_2;
import com.google.android.gms.maps.model.StrokeStyle;
import com.google.android.gms.maps.model.StyleSpan;

public final class StyleSpanCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = b_2.a0(parcel);
        double segments = 0.0d;
        StrokeStyle strokeStyle = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char fieldId = (char) readInt;
            if (fieldId == 2) {
                strokeStyle = b_2.r(parcel, readInt, StrokeStyle.CREATOR);
            } else if (fieldId != 3) {
                b_2.Y(readInt, parcel);
            } else {
                segments = b_2.M(readInt, parcel);
            }
        }
        b_2.x(end, parcel);
        return new StyleSpan(strokeStyle, segments);
    }

    @Override
    public final Object[] newArray(int size) {
        return new StyleSpan[size];
    }
}
