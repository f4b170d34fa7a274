/*
 * Captures a controller and a DeviceStatus so that run() later passes both to the static
 * CastDeviceController.handleDeviceStatus.
 */
package cast;

public final class ApplicationStatusRunnable implements Runnable {
    public final CastDeviceController owner;
    public final DeviceStatus status;

    public ApplicationStatusRunnable(LogHelper lh, CastDeviceController owner, DeviceStatus status) {
        this.owner = owner;
        this.status = status;
    }

    @Override
    public final void run() {
        CastDeviceController.handleDeviceStatus(this.owner, this.status);
    }
}
