/*
 * Stand-in for the Cast SDK's protobuf-lite message (obfuscated com.google.android.gms.internal.cast
 * nd_2; play-services-cast is not served): y() serialized size, A(out) writes it.
 */
package com.google.android.gms.internal.cast;

public interface nd_2 {
    int y();

    void A(vb_2 output);
}
