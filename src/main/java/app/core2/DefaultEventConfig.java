/*
 * Holds one static, built-in event map. Key "view" maps to a nested map whose single key
 * "appeared" holds an IOMBConfigData.Remote.ActiveEvent.
 */
package app.core2;

import java.util.Map;

import de.daltalix.lib.iomb.measurements.iomb.config.IOMBConfigData;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

/** Default configuration for IOMB events. */
public final class DefaultEventConfig {
  public static final DefaultEventConfig INSTANCE = new DefaultEventConfig();

  public static final Map defaultEvents =
      MapsKt.mapOf(
          TuplesKt.to(
              "view",
              MapsKt.mapOf(
                  TuplesKt.to(
                      "appeared",
                      new IOMBConfigData.Remote.ActiveEvent(false, true, false, 5, null)))));

  /**
   * Returns the shared static map, so every caller sees the same object.
   */
  public final Map getDefaultEvents() {
    return defaultEvents;
  }
}
