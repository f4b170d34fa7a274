/*
 * Stand-in for the Cast SDK's Handler (obfuscated com.google.android.gms.internal.cast n_2;
 * play-services-cast is not served).
 */
package com.google.android.gms.internal.cast;

import android.os.Handler;
import android.os.Looper;

public class n_2 extends Handler {
    public n_2(Looper looper) {
        super(looper);
    }
}
