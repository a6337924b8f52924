/*
 * Rebuilds a FeatureLayerOptions from two optional strings in a Parcel, read until the end
 * position: id 1 for the feature type and id 2 for the dataset id. Either string stays null when
 * its field is absent, and both go to the constructor in that order.
 */
package maps.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.applinks.b_2;
import com.google.android.gms.maps.model.FeatureLayerOptions;

public final class FeatureLayerOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = b_2.a0(parcel);
        String featureType = null;
        String datasetId = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char fieldId = (char) readInt;
            if (fieldId == 1) {
                featureType = b_2.s(readInt, parcel);
            } else if (fieldId != 2) {
                b_2.Y(readInt, parcel);
            } else {
                datasetId = b_2.s(readInt, parcel);
            }
        }
        b_2.x(end, parcel);
        return new FeatureLayerOptions(featureType, datasetId);
    }

    @Override
    public final Object[] newArray(int size) {
        return new FeatureLayerOptions[size];
    }
}
