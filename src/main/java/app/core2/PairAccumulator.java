package app.core2;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * Step function for pairwise that drops the older element and shifts the pair, so (x, a) with item
 * b becomes (a, b). Both arguments must be non-null.
 */
public final class PairAccumulator implements gp.b_2 {
  public static final PairAccumulator INSTANCE = new PairAccumulator();

  public final Pair accumulate(Pair previous, Object current) {
    Intrinsics.checkNotNullParameter(previous, "previous");
    Intrinsics.checkNotNullParameter(current, "current");
    return new Pair<>(previous.getSecond(), current);
  }

  @Override
  public Object apply(Object previous, Object current) {
    return accumulate((Pair) previous, current);
  }
}
