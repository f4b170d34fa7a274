/*
 * Creates a dp.o_2 from a new fixed-size thread pool, one pool per call, reached through the
 * shared INSTANCE.
 */
package app.core2;

import java.util.concurrent.Executors;

import kotlin.jvm.internal.Intrinsics;

public final class SchedulerFactory {
  public final dp.o_2 createScheduler(int threadPoolSize, String threadName) {
    // A null threadName uses the default thread factory. A threadPoolSize below 1 makes
    // newFixedThreadPool throw IllegalArgumentException.
    java.util.concurrent.ExecutorService executor =
        threadName != null
            ? Executors.newFixedThreadPool(threadPoolSize, new NamedThreadFactory(threadName))
            : Executors.newFixedThreadPool(threadPoolSize);
    dp.o_2 from = yp.a_2.a(executor);
    Intrinsics.checkNotNullExpressionValue(from, "from(executor)");
    return from;
  }

  public static final SchedulerFactory INSTANCE = new SchedulerFactory();
}
