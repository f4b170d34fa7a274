/*
 * Declares a queue of processed events whose operations return dp result types, plus a helper that
 * supplies drain's default arguments.
 */
package app.core2;

import de.daltalix.lib.iomb.measurements.common.processor.StandardProcessedEvent;

import java.util.List;

public interface EventQueue2 {
   dp.a_2 clear();

   dp.a_2 enqueue(List<StandardProcessedEvent> events);

   dp.i_2 pending();

   dp.p_2 drain(int limit, int batchSize);

   dp.p_2 remove(List<StandardProcessedEvent> events);

   abstract class DrainDefaults {
      /**
       * Bit 1 of mask replaces limit with -1 and bit 2 replaces batchSize with -1, so mask 3 calls
       * drain(-1, -1); a non-null superMarker is rejected.
       */
      public static dp.p_2 drainDefaults(EventQueue2 queue2, int limit, int batchSize, int mask, Object superMarker) {
         if (superMarker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: drain");
         } else {
            if ((mask & 1) != 0) {
               limit = -1;
            }

            if ((mask & 2) != 0) {
               batchSize = -1;
            }

            return queue2.drain(limit, batchSize);
         }
      }
   }

   public interface Listener {
   }
}
