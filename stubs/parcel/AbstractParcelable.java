/*
 * Adapter: `parcel.AbstractParcelable` is play-services-basement's AbstractSafeParcelable (served).
 */
package parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public abstract class AbstractParcelable extends AbstractSafeParcelable {
}
