// Stand-in for AndroidX Concurrent Futures (androidx.concurrent:concurrent-futures) under a shortened name: CallbackToFutureAdapter.getFuture.
package com.facebook.applinks;

import com.google.common.util.concurrent.ListenableFuture;

public final class b_2 {

    /**
     * Google Maps Compose's GoogleMap under its short name: modifier, camera state, properties and
     * content padding among the arguments. No map tiles are drawn by this stand-in.
     */
    public static void b(androidx.compose.ui.Modifier modifier, map.MapCameraState cameraState, Object contentDescription,
                         Object uiSettings, map.MapProperties properties, Object onMapLoaded, Object onMapClick,
                         androidx.compose.foundation.layout.PaddingValues contentPadding, Object content) {
    }

    /** A future that the resolver completes through the completer it is handed. */
    @SuppressWarnings("unchecked")
    public static <T> ListenableFuture<T> y(m5.i resolver) {
        m5.h_2 completer = new m5.h_2();
        try {
            resolver.attachCompleter(completer);
        } catch (Exception e) {
            completer.setException(e);
        }
        return (ListenableFuture<T>) (ListenableFuture<?>) completer.future;
    }

    /** A system property's value, or null when it is unset or cannot be read. */
    public static String A(String key) {
        try {
            Object value = Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, key);
            return value == null || ((String) value).isEmpty() ? null : (String) value;
        } catch (Exception e) {
            return null;
        }
    }

    /** The device runs EMUI (its version property is set). */
    public static boolean E() {
        return A("ro.build.version.emui") != null;
    }

    /** The system screen with this app's details, where its permissions can be changed. */
    public static android.content.Intent s(android.content.Context context) {
        return new android.content.Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                android.net.Uri.fromParts("package", context.getPackageName(), null));
    }

    /** The device's country code: the SIM's, else the locale's, else "SG". */
    public static String v(android.content.Context context) {
        String country = "";
        android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager) context.getSystemService(android.content.Context.TELEPHONY_SERVICE);
        if (tm != null && tm.getSimCountryIso() != null) country = tm.getSimCountryIso();
        if (country.isEmpty()) country = context.getResources().getConfiguration().locale.getCountry();
        return country.isEmpty() ? "SG" : country;
    }

    // Play services basement's SafeParcelReader under this short name too (BooleanSwitchParcelCreator): the same reader
    // as com.facebook.appevents.f_2's upper-case members.
    public static int a0(android.os.Parcel parcel) {
        return com.facebook.appevents.f_2.f0(parcel);
    }

    public static void x(int end, android.os.Parcel parcel) {
        com.facebook.appevents.f_2.A(end, parcel);
    }

    public static void Y(int header, android.os.Parcel parcel) {
        com.facebook.appevents.f_2.c0(header, parcel);
    }

    public static boolean I(int header, android.os.Parcel parcel) {
        return com.facebook.appevents.f_2.L(header, parcel);
    }

    // More of the reader's fields (maps, sign-in and FIDO creators): numbers, strings, binders, lists and objects.
    public static int R(int header, android.os.Parcel parcel) {
        return com.facebook.appevents.f_2.U(header, parcel);
    }

    public static Integer S(int header, android.os.Parcel parcel) {
        return com.facebook.appevents.f_2.V(header, parcel);
    }

    public static float O(int header, android.os.Parcel parcel) {
        com.facebook.appevents.f_2.i0(parcel, header, 4);
        return parcel.readFloat();
    }

    public static Float P(int header, android.os.Parcel parcel) {
        int size = com.facebook.appevents.f_2.Y(header, parcel);
        if (size == 0) return null;
        if (size != 4) throw new IllegalArgumentException("Expected size 4 got " + size);
        return parcel.readFloat();
    }

    public static double M(int header, android.os.Parcel parcel) {
        com.facebook.appevents.f_2.i0(parcel, header, 8);
        return parcel.readDouble();
    }

    public static String s(int header, android.os.Parcel parcel) {
        return com.facebook.appevents.f_2.u(header, parcel);
    }

    public static byte[] o(int header, android.os.Parcel parcel) {
        return com.facebook.appevents.f_2.r(header, parcel);
    }

    public static android.os.IBinder Q(int header, android.os.Parcel parcel) {
        int size = com.facebook.appevents.f_2.Y(header, parcel);
        int start = parcel.dataPosition();
        if (size == 0) return null;
        android.os.IBinder binder = parcel.readStrongBinder();
        parcel.setDataPosition(start + size);
        return binder;
    }

    public static java.util.ArrayList<String> u(int header, android.os.Parcel parcel) {
        int size = com.facebook.appevents.f_2.Y(header, parcel);
        int start = parcel.dataPosition();
        if (size == 0) return null;
        java.util.ArrayList<String> list = parcel.createStringArrayList();
        parcel.setDataPosition(start + size);
        return list;
    }

    public static <T> T r(android.os.Parcel parcel, int header, android.os.Parcelable.Creator<T> creator) {
        return com.facebook.appevents.f_2.t(parcel, header, creator);
    }

    public static <T> java.util.ArrayList<T> w(android.os.Parcel parcel, int header, android.os.Parcelable.Creator<T> creator) {
        return com.facebook.appevents.f_2.y(parcel, header, creator);
    }

    public static <T> T[] v(android.os.Parcel parcel, int header, android.os.Parcelable.Creator<T> creator) {
        int size = com.facebook.appevents.f_2.Y(header, parcel);
        int start = parcel.dataPosition();
        if (size == 0) return null;
        T[] array = parcel.createTypedArray(creator);
        parcel.setDataPosition(start + size);
        return array;
    }
}
