/*
 * Callback contract for events coming from a device controller: status and disconnect codes,
 * application connect, stop and id changes, text and binary messages per namespace, request
 * completions and acks, volume and device status. Its fifteen methods match the fifteen
 * transaction codes dispatched by CastDeviceControllerListenerStub.
 */
package cast;

import android.os.IInterface;

import castapi.ApplicationMetadata;

public interface CastDeviceControllerListener extends IInterface {
    void onApplicationIdChanged(ApplicationId applicationId);

    void onStatusChanged(int i);

    void onMessageReceived(String namespace, String message);

    void onRequestCompleted(String namespace, long requestId, int statusCode);

    void onActiveInputChanged(int state);

    void onApplicationConnected(ApplicationMetadata appMetadata, String appStatus, String sessionId, boolean z);

    void onDeviceStatus(DeviceStatus deviceStatus);

    void onApplicationStopped(int i);

    void onDataReceived(String namespace, byte[] data);

    void onDisconnectReason(int i);

    void onVolumeChanged(String str, double d, boolean z);

    void onAckReceived(String namespace, long requestId);

    void onStatusUpdated(int i);

    void onRemoved(int i);

    void onErrorCode(int i);
}
