/*
 * Rebuilds a k from a parcel as a Parcelable.Creator. It reads tagged fields until the parcel
 * position reaches the bound from b.b(parcel). Id 1 gives the int, id 2 a b_2 and id 3 a q, and
 * other ids are handed to b.b(parcel, header).
 */
package com.google.android.gms.d.a;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.b_2;
import com.google.android.gms.common.internal.a.b;
import com.google.android.gms.common.internal.q;

public final class l implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = b.b(parcel);
        b_2 firstParcelable = null;
        int intField = 0;
        q secondParcelable = null;
        while (parcel.dataPosition() < end) {
            int header = b.a(parcel);
            switch (b.a(header)) {
                case 1:
                    intField = b.e(parcel, header);
                    break;
                case 2:
                    firstParcelable = b.a(parcel, header, b_2.CREATOR);
                    break;
                case 3:
                    secondParcelable = b.a(parcel, header, q.CREATOR);
                    break;
                default:
                    b.b(parcel, header);
                    break;
            }
        }
        b.m(parcel, end);
        // The constructor takes the int first, although it arrives under id 1 and the parcelables
        // under ids 2 and 3; absent fields come through as 0 or null.
        return new k(intField, firstParcelable, secondParcelable);
    }

    @Override
    public final Object[] newArray(int size) {
        return new k[size];
    }
}
