/*
 * Keeps a single b delegate, fixed at construction and never reassigned.
 */
package com.google.android.gms.measurement.a;

import com.google.android.gms.c.e.b;

public class a_2 {
    private final b a;

    public a_2(b delegate) {
        this.a = delegate;
    }
}
