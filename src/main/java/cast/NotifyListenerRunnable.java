/*
 * Carries a controller and status code so that run() passes the code to the controller's status
 * listener via notifyStatus.
 */
package cast;

public final class NotifyListenerRunnable implements Runnable {
    public final CastDeviceController owner;
    public final int code;

    public NotifyListenerRunnable(LogHelper lh, CastDeviceController owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public final void run() {
        CastDeviceController.getStatusListener(this.owner).notifyStatus(this.code);
    }
}
