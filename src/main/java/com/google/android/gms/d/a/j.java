/*
 * Rebuilds an i from a parcel as a Parcelable.Creator. It reads tagged fields until the parcel
 * position reaches the bound from b.b(parcel). Id 1 gives the int, id 2 gives a p, and any other
 * id is passed to b.b(parcel, header).
 */
package com.google.android.gms.d.a;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.a.b;
import com.google.android.gms.common.internal.p;

public final class j implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = b.b(parcel);
        // Fields missing from the parcel keep these defaults, 0 and null, and the i is built from
        // them unchanged.
        int intField = 0;
        p parcelableField = null;
        while (parcel.dataPosition() < end) {
            int header = b.a(parcel);
            switch (b.a(header)) {
                case 1:
                    intField = b.e(parcel, header);
                    break;
                case 2:
                    parcelableField = b.a(parcel, header, p.CREATOR);
                    break;
                default:
                    b.b(parcel, header);
                    break;
            }
        }
        b.m(parcel, end);
        return new i(intField, parcelableField);
    }

    @Override
    public final Object[] newArray(int size) {
        return new i[size];
    }
}
