/*
 * Captures a controller and an ApplicationId so that run() later passes both to the static
 * CastDeviceController.handleApplicationId.
 */
package cast;

public final class ApplicationIdRunnable implements Runnable {
    public final CastDeviceController owner;
    public final ApplicationId appId;

    public ApplicationIdRunnable(LogHelper lh, CastDeviceController owner, ApplicationId appId) {
        this.owner = owner;
        this.appId = appId;
    }

    @Override
    public final void run() {
        CastDeviceController.handleApplicationId(this.owner, this.appId);
    }
}
