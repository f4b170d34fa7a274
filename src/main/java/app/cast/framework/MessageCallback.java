/*
 * Callback base whose message handler does nothing until a subclass overrides it.
 */
package app.cast.framework;

import castapi.MediaQueueRequest;

public abstract class MessageCallback {
  public void onMessageReceived(int messageCode, MediaQueueRequest data) {}
}
