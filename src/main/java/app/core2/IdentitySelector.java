/*
 * Mapping function that returns its Pair unchanged, and pairwise applies it after pairing. apply
 * casts its input, so a non-Pair throws ClassCastException.
 */
package app.core2;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class IdentitySelector implements gp.f_2 {
  public static final IdentitySelector INSTANCE = new IdentitySelector();

  public final Pair select(Pair it) {
    Intrinsics.checkNotNullParameter(it, "it");
    return it;
  }

  @Override
  public Object apply(Object o) {
    return select((Pair) o);
  }
}
