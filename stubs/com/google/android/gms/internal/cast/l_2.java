/*
 * Stand-in for the Cast SDK's parcel helper (obfuscated com.google.android.gms.internal.cast l_2;
 * play-services-cast is not served): typed objects, booleans and interfaces in a Parcel.
 * a readTypedObject, b writeBoolean, c/d writeTypedObject, e writeStrongInterface, f readBoolean.
 */
package com.google.android.gms.internal.cast;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class l_2 {
    private l_2() {}

    public static <T extends Parcelable> T a(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    public static void b(Parcel parcel, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

    public static void c(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    public static void d(Parcel parcel, Parcelable value) {
        c(parcel, value);
    }

    public static void e(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }

    public static boolean f(Parcel parcel) {
        return parcel.readInt() != 0;
    }
}
