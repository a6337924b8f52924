// Stand-in for Google Play services base (com.google.android.gms:play-services-basement): a model's CREATOR is the app's own parcel
// creator class of that model (loaded by name), as in the library where each model points at its creator.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class SafeParcelCreators {
    private SafeParcelCreators() {
    }

    public static <T> Parcelable.Creator<T> fromApp(String creatorClass) {
        return new Parcelable.Creator<T>() {
            private Parcelable.Creator<T> creator;

            @SuppressWarnings("unchecked")
            private synchronized Parcelable.Creator<T> creator() {
                if (creator == null) {
                    if (creatorClass == null) throw new UnsupportedOperationException("no parcel creator for this type");
                    try {
                        creator = (Parcelable.Creator<T>) Class.forName(creatorClass).getDeclaredConstructor().newInstance();
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("parcel creator " + creatorClass + " not available", e);
                    }
                }
                return creator;
            }

            @Override public T createFromParcel(Parcel source) { return creator().createFromParcel(source); }
            @Override public T[] newArray(int size) { return creator().newArray(size); }
        };
    }
}
