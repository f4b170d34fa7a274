/*
 * Stand-in for play-services-cast's MediaError (not served): an error the receiver reports.
 */
package com.google.android.gms.cast;

public class MediaError {
    public final String reason;

    public MediaError(String reason) {
        this.reason = reason;
    }
}
