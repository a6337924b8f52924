/*
 * Rebuilds a GroundOverlayOptions from a Parcel, using a switch over field ids 2 to 13. The switch
 * collects an image binder, position, width, height, bounds, bearing, z-index, visibility,
 * transparency, two anchor values and clickability. These are then copied into fields a to l of an
 * instance created with the int constructor. The result for a field missing from the parcel is
 * decided solely by the local defaults declared here, because every preset written after
 * construction is replaced.
 */
package maps.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.applinks.b_2;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import wrapper.ObjectWrapperFactory;

public final class GroundOverlayOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = b_2.a0(parcel);
        IBinder iBinder = null;
        LatLng latLng = null;
        LatLngBounds latLngBounds = null;
        float width = 0.0f;
        float height = 0.0f;
        float bearing = 0.0f;
        float zIndex = 0.0f;
        // Starts false, so a parcel without field 9 yields h equal to false, even though h is
        // first set to true after construction.
        boolean visible = false;
        float transparency = 0.0f;
        // Both anchor locals start at 0.0f. A parcel missing fields 11 and 12 therefore ends with
        // j and k at 0.0f, not the 0.5f assigned just after construction.
        float anchorU = 0.0f;
        float anchorV = 0.0f;
        boolean clickable = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 2:
                    iBinder = b_2.Q(readInt, parcel);
                    break;
                case 3:
                    latLng = b_2.r(parcel, readInt, LatLng.CREATOR);
                    break;
                case 4:
                    width = b_2.O(readInt, parcel);
                    break;
                case 5:
                    height = b_2.O(readInt, parcel);
                    break;
                case 6:
                    latLngBounds = b_2.r(parcel, readInt, LatLngBounds.CREATOR);
                    break;
                case 7:
                    bearing = b_2.O(readInt, parcel);
                    break;
                case 8:
                    zIndex = b_2.O(readInt, parcel);
                    break;
                case 9:
                    visible = b_2.I(readInt, parcel);
                    break;
                case 10:
                    transparency = b_2.O(readInt, parcel);
                    break;
                case 11:
                    anchorU = b_2.O(readInt, parcel);
                    break;
                case 12:
                    anchorV = b_2.O(readInt, parcel);
                    break;
                case 13:
                    clickable = b_2.I(readInt, parcel);
                    break;
                // Ids outside 2 to 13 go to b_2.Y with their header.
                default:
                    b_2.Y(readInt, parcel);
                    break;
            }
        }
        b_2.x(end, parcel);
        GroundOverlayOptions groundOverlayOptions = new GroundOverlayOptions(0);
        // The presets written to h, i, j, k and l are each overwritten by the parsed values a few
        // statements later.
        groundOverlayOptions.h = true;
        groundOverlayOptions.i = 0.0f;
        groundOverlayOptions.j = 0.5f;
        groundOverlayOptions.k = 0.5f;
        groundOverlayOptions.l = false;
        // Unlike CapCreator, this builds a descriptor whether or not field 2 was present, passing
        // iBinder to ObjectWrapperFactory.asInterface as it stands, null included.
        groundOverlayOptions.a = new BitmapDescriptor(ObjectWrapperFactory.asInterface(iBinder));
        groundOverlayOptions.b = latLng;
        groundOverlayOptions.c = width;
        groundOverlayOptions.d = height;
        groundOverlayOptions.e = latLngBounds;
        groundOverlayOptions.f = bearing;
        groundOverlayOptions.g = zIndex;
        groundOverlayOptions.h = visible;
        groundOverlayOptions.i = transparency;
        groundOverlayOptions.j = anchorU;
        groundOverlayOptions.k = anchorV;
        groundOverlayOptions.l = clickable;
        return groundOverlayOptions;
    }

    @Override
    public final Object[] newArray(int size) {
        return new GroundOverlayOptions[size];
    }
}
