/*
 * Rebuilds a CircleOptions from a Parcel, using a switch over the field id held in the low 16 bits
 * of each header. The switch reads the center, radius, stroke width and color, fill color,
 * z-index, two flags and a PatternItem list until the end position. The parsed locals are then
 * written straight into fields a through i of an instance made with the int constructor. Any field
 * absent from the parcel leaves its local at null, 0.0, 0 or false, and a field that appears twice
 * keeps its later value.
 */
package maps.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.applinks.b_2;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PatternItem;

import java.util.ArrayList;

public final class CircleOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = b_2.a0(parcel);
        double radius = 0.0d;
        LatLng latLng = null;
        float strokeWidth = 0.0f;
        int strokeColor = 0;
        int fillColor = 0;
        boolean visible = false;
        boolean clickable = false;
        ArrayList arrayList = null;
        float zIndex = 0.0f;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // A header whose low half is 10 (0x000A) selects the pattern list, whatever its upper
            // half holds.
            switch ((char) readInt) {
                case 2:
                    latLng = b_2.r(parcel, readInt, LatLng.CREATOR);
                    break;
                case 3:
                    radius = b_2.M(readInt, parcel);
                    break;
                case 4:
                    strokeWidth = b_2.O(readInt, parcel);
                    break;
                case 5:
                    strokeColor = b_2.R(readInt, parcel);
                    break;
                case 6:
                    fillColor = b_2.R(readInt, parcel);
                    break;
                case 7:
                    zIndex = b_2.O(readInt, parcel);
                    break;
                case 8:
                    visible = b_2.I(readInt, parcel);
                    break;
                case 9:
                    clickable = b_2.I(readInt, parcel);
                    break;
                case 10:
                    arrayList = b_2.w(parcel, readInt, PatternItem.CREATOR);
                    break;
                // Ids outside 2 to 10 go to b_2.Y with their header and leave every local
                // untouched.
                default:
                    b_2.Y(readInt, parcel);
                    break;
            }
        }
        b_2.x(end, parcel);
        // The values are assigned after construction, so whatever the int constructor puts in a to
        // i is replaced. For example, a parcel without field 8 ends with g set to false.
        CircleOptions circleOptions = new CircleOptions(0);
        circleOptions.a = latLng;
        circleOptions.b = radius;
        circleOptions.c = strokeWidth;
        circleOptions.d = strokeColor;
        circleOptions.e = fillColor;
        circleOptions.f = zIndex;
        circleOptions.g = visible;
        circleOptions.h = clickable;
        // When field 10 is missing, i receives null rather than an empty list.
        circleOptions.i = arrayList;
        return circleOptions;
    }

    @Override
    public final Object[] newArray(int size) {
        return new CircleOptions[size];
    }
}
