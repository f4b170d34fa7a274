package app.core2;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * Mapping function that returns a Pair's second element, the current item. distinctUntilChanged
 * uses it to unwrap the pairs that pass.
 */
public final class SecondSelector implements gp.f_2 {
  public static final SecondSelector INSTANCE = new SecondSelector();

  public final Object select(Pair it) {
    Intrinsics.checkNotNullParameter(it, "it");
    return it.getSecond();
  }

  @Override
  public Object apply(Object o) {
    return select((Pair) o);
  }
}
