/*
 * Stand-in for the Cast SDK's PendingIntent helper (obfuscated com.google.android.gms.internal.cast
 * m_2; play-services-cast is not served): a is the immutable flag, a(...) an activity intent.
 */
package com.google.android.gms.internal.cast;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public final class m_2 {
    public static final int a = PendingIntent.FLAG_IMMUTABLE;

    private m_2() {}

    public static PendingIntent a(Context context, int requestCode, Intent intent, int flags) {
        return PendingIntent.getActivity(context, requestCode, intent, flags);
    }
}
