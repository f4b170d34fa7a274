/*
 * Stand-in for the Cast SDK's protobuf CodedOutputStream (obfuscated
 * com.google.android.gms.internal.cast vb_2; play-services-cast is not served) over a byte array:
 * c(bytes) opens it, d() checks that it is full.
 */
package com.google.android.gms.internal.cast;

public final class vb_2 {
    private final byte[] buffer;
    private int position;

    private vb_2(byte[] buffer) {
        this.buffer = buffer;
    }

    public static vb_2 c(byte[] buffer) {
        return new vb_2(buffer);
    }

    public void write(byte[] bytes) {
        // Writing past the end throws IndexOutOfBoundsException here, not protobuf's
        // OutOfSpaceException.
        System.arraycopy(bytes, 0, buffer, position, bytes.length);
        position += bytes.length;
    }

    public void d() {
        if (position != buffer.length) {
            throw new IllegalStateException("Did not write as much data as expected.");
        }
    }
}
