/*
 * Adapter: `results.StatusException` is play-services-base's ApiException (served) under the name
 * the project's cast internals use.
 */
package results;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public class StatusException extends ApiException {
    public StatusException(Status status) {
        super(status);
    }
}
