/*
 * Returns the current instant from the system clock on each call.
 */
package app.core2;

import java.time.Instant;
import pq.Intrinsics;

public final class Clock {
   public final Instant now2() {
      Instant instant = Instant.now();
      Intrinsics.h(instant, "now()");
      return instant;
   }
}
