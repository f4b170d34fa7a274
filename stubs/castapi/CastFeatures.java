/*
 * Stand-in for the Cast SDK's feature list (the project's cast internals call it
 * castapi.CastFeatures; play-services-cast is not served): the features the cast service offers.
 */
package castapi;

import com.google.android.gms.common.Feature;

public final class CastFeatures {
    public static final Feature[] FEATURES = new Feature[0];

    private CastFeatures() {}
}
