package app.core2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Two-argument check that returns true when its arguments differ by equals, and both must be
 * non-null. It is distinctUntilChanged's default check; for example, ("a", "a") gives false.
 */
public final class NotEqual extends Lambda implements Function2 {
  public static final NotEqual INSTANCE = new NotEqual();

  public NotEqual() {
    super(2);
  }

  @Override
  public final Boolean invoke(Object it1, Object it2) {
    Intrinsics.checkNotNullParameter(it1, "it1");
    Intrinsics.checkNotNullParameter(it2, "it2");
    return Boolean.valueOf(!Intrinsics.areEqual(it1, it2));
  }
}
