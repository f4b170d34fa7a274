/*
 * Stand-in for play-services-base's Api (obfuscated com.google.android.gms.common.api a_2, as the
 * project's cast internals name it; the served library's own obfuscated names differ): an API's
 * name, client builder and client key. Nested: b_2 AnyClient, f_2 Client (c() disconnect),
 * g_2 ClientKey, a_3 AbstractClientBuilder (c() buildClient), d_2 ApiOptions with c_2 NoOptions
 * and a (NO_OPTIONS).
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;
import com.google.android.gms.common.internal.ClientSettings;

public final class a_2<O extends a_2.d_2> {
    private final String name;
    private final a_3<?, O> clientBuilder;
    private final g_2<?> clientKey;

    public <C extends f_2> a_2(String name, a_3<C, O> clientBuilder, g_2<C> clientKey) {
        // A null builder or key is kept here; the real Api throws on either.
        this.name = name;
        this.clientBuilder = clientBuilder;
        this.clientKey = clientKey;
    }

    public String getName() {
        return name;
    }

    public interface b_2 {
    }

    public interface f_2 extends b_2 {
        /** disconnect */
        void c();
    }

    public static final class g_2<C> {
    }

    public abstract static class a_3<T extends f_2, O> {
        /** buildClient */
        public abstract T c(Context context, Looper looper, ClientSettings settings, O options,
                GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failedListener);
    }

    public interface d_2 {
        c_2 a = new c_2();

        final class c_2 implements d_2 {
            private c_2() {}
        }
    }
}
