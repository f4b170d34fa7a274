/*
 * Declares the API descriptor named "CastApi.API", pairing a CastClientBuilder with a client key,
 * and a client class constructed against that descriptor.
 */
package cast;

import android.content.Context;

public final class CastApiClient extends com.google.android.gms.common.api.c_2<com.google.android.gms.common.api.a_2.d_2.c_2> {
    public static final com.google.android.gms.common.api.a_2.g_2<CastServiceClient> CLIENT_KEY = new com.google.android.gms.common.api.a_2.g_2<>();
    public static final com.google.android.gms.common.api.a_2.a_3<CastServiceClient, com.google.android.gms.common.api.a_2.d_2.c_2> CLIENT_BUILDER = new CastClientBuilder();
    public static final com.google.android.gms.common.api.a_2<com.google.android.gms.common.api.a_2.d_2.c_2> API = new com.google.android.gms.common.api.a_2<>("CastApi.API", CLIENT_BUILDER, CLIENT_KEY);

    public CastApiClient(Context context) {
        // Only a Context comes from the caller; the API descriptor and the two remaining arguments
        // are fixed constants.
        super(context, API, com.google.android.gms.common.api.a_2.d_2.a, com.google.android.gms.common.api.c_2.a_2.c);
    }
}
