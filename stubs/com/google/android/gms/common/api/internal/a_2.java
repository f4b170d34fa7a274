/*
 * Stand-in for play-services-base's ApiMethodImpl (obfuscated
 * com.google.android.gms.common.api.internal a_2, as the project's cast internals name it): a call
 * against an API client that ends in a result; u(client) runs it, w(status) fails it.
 */
package com.google.android.gms.common.api.internal;

import android.os.DeadObjectException;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public abstract class a_2<R extends Result, A extends com.google.android.gms.common.api.a_2.b_2> {
    /** run */
    public abstract void u(A client) throws DeadObjectException;

    /** setFailedResult */
    public abstract void w(Status status);
}
