/*
 * Stand-in for the Cast SDK's CastDeviceController (play-services-cast is not served): the
 * connection to one cast device as the copied runnables reach it: its device, namespace message
 * callbacks, status listener and the handling of application id and device status updates.
 */
package cast;

import castapi.CastEvents;
import com.google.android.gms.cast.CastDevice;
import java.util.HashMap;
import java.util.Map;

public final class CastDeviceController {
    private static final TaggedLogger LOGGER = new TaggedLogger("CastClientImpl");

    private final CastDevice device;
    private final Map<String, CastEvents.SessionListener> namespaceListeners = new HashMap<>();
    private final StatusListener statusListener;
    private ApplicationId applicationId;
    private DeviceStatus deviceStatus;

    public CastDeviceController(CastDevice device, StatusListener statusListener) {
        this.device = device;
        this.statusListener = statusListener;
    }

    public interface StatusListener {
        void notifyStatus(int code);
    }

    public static TaggedLogger getLogger() {
        return LOGGER;
    }

    public static Map<String, CastEvents.SessionListener> getNamespaceListeners(CastDeviceController controller) {
        return controller.namespaceListeners;
    }

    public static CastDevice getApiClient(CastDeviceController controller) {
        return controller.device;
    }

    public static StatusListener getStatusListener(CastDeviceController controller) {
        return controller.statusListener;
    }

    public static void handleApplicationId(CastDeviceController controller, ApplicationId applicationId) {
        // Only stores the value; the SDK's controller also tells its listener when the value
        // changes.
        controller.applicationId = applicationId;
    }

    public static void handleDeviceStatus(CastDeviceController controller, DeviceStatus status) {
        controller.deviceStatus = status;
    }
}
