// Stand-in for Play services FIDO (com.google.android.gms:play-services-fido): how an authenticator is reached, parcelled by its name.
package com.google.android.gms.fido.common;

import android.os.Parcel;
import android.os.Parcelable;

public enum Transport implements Parcelable {
    BLUETOOTH_CLASSIC("bt"), BLUETOOTH_LOW_ENERGY("ble"), NFC("nfc"), USB("usb"), INTERNAL("internal"), HYBRID("cable");

    public static final Parcelable.Creator<Transport> CREATOR = new Parcelable.Creator<Transport>() {
        @Override public Transport createFromParcel(Parcel p) {
            String name = p.readString();
            for (Transport t : values()) if (t.name.equals(name)) return t;
            throw new IllegalArgumentException("Transport " + name + " not supported");
        }
        @Override public Transport[] newArray(int size) { return new Transport[size]; }
    };

    private final String name;

    Transport(String name) {
        this.name = name;
    }

    @Override public String toString() { return name; }
    @Override public int describeContents() { return 0; }
    @Override public void writeToParcel(Parcel p, int flags) { p.writeString(name); }
}
