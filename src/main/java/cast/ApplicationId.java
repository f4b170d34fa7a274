/*
 * Wraps a single application id string as a Parcelable value: equals and hashCode depend only on
 * appId, and writeToParcel emits it as one tagged field inside an object header.
 */
package cast;

import android.os.Parcel;
import android.os.Parcelable;

import common.HashUtils;
import parcel.AbstractParcelable;
import parcel.ParcelWriter;

public final class ApplicationId extends AbstractParcelable {
    public static final Parcelable.Creator<ApplicationId> CREATOR = new ApplicationIdCreator();
    public final String appId;

    public ApplicationId() {
        this.appId = null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ApplicationId)) {
            return false;
        }
        ApplicationId that = (ApplicationId) obj;
        return LocationBaseActivity.areEqual(this.appId, that.appId);
    }

    @Override
    public final int hashCode() {
        return HashUtils.hash(this.appId);
    }

    public final String getAppId() {
        return this.appId;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The returned position must be handed back to finishObjectHeader after the last field, so
        // any added field has to be written between these two calls.
        int position = ParcelWriter.beginObjectHeader(dest);
        // Field number 2 identifies appId in the parcel; changing it alters the layout that
        // readers of this object rely on.
        ParcelWriter.writeString(dest, 2, this.appId, false);
        ParcelWriter.finishObjectHeader(dest, position);
    }

    public ApplicationId(String appId) {
        this.appId = appId;
    }
}
