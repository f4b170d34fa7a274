/*
 * Stand-in for play-services-base's GoogleApi (obfuscated com.google.android.gms.common.api c_2,
 * as the project's cast internals name it): an API with its options and settings for a context.
 * Nested a_2 Settings with c (DEFAULT_SETTINGS).
 */
package com.google.android.gms.common.api;

import android.content.Context;

public class c_2<O extends com.google.android.gms.common.api.a_2.d_2> {
    private final Context context;
    private final com.google.android.gms.common.api.a_2<O> api;
    private final O options;

    public c_2(Context context, com.google.android.gms.common.api.a_2<O> api, O options, a_2 settings) {
        // settings is ignored here, unlike GoogleApi, which uses it.
        this.context = context.getApplicationContext();
        this.api = api;
        this.options = options;
    }

    public static final class a_2 {
        public static final a_2 c = new a_2();

        private a_2() {}
    }
}
