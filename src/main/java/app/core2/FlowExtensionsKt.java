/*
 * Stream helpers on dp.i_2. pairwise tags each item with its predecessor using PairAccumulator and
 * a (null, null) seed. distinctUntilChanged filters those pairs with a caller check and keeps only
 * the current item. firstOrError turns a stream into a dp.p_2.
 */
package app.core2;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public abstract class FlowExtensionsKt {
  /**
   * Pairs each item with the item before it; the first item is paired with null.
   */
  public static final dp.i_2 pairwise(dp.i_2 $this$pairwise) {
    Intrinsics.checkNotNullParameter($this$pairwise, "<this>");
    // Starting from the (null, null) seed, PairAccumulator turns items a, b, c into (null, a), (a,
    // b), (b, c). It rejects null items, so a null first element only marks the first item.
    dp.i_2 pairs = $this$pairwise.K(new Pair<>(null, null), PairAccumulator.INSTANCE)
        .P(1L).D(IdentitySelector.INSTANCE);
    Intrinsics.checkNotNullExpressionValue(pairs, "this.scan(Pair<T?, T?>(n\u2026<T?, T>\n                }");
    return pairs;
  }

  /**
   * Passes an item only if check(previous, current) is true; the first item always passes.
   */
  public static final dp.i_2 distinctUntilChanged(dp.i_2 $this$distinctUntilChanged, final Function2 check) {
    Intrinsics.checkNotNullParameter($this$distinctUntilChanged, "<this>");
    Intrinsics.checkNotNullParameter(check, "check");
    dp.i_2 distinct = pairwise($this$distinctUntilChanged).w(new gp.h_2() {
      public final boolean shouldEmit(Pair pair) {
        Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
        Object previous = pair.component1();
        Object current = pair.component2();
        // The comparison is against the source's previous item, not the last one passed. With
        // NotEqual, a, a, b gives pairs (null, a), (a, a), (a, b), and a then b pass.
        return previous != null ? ((Boolean) check.invoke(previous, current)).booleanValue() : true;
      }

      @Override
      public boolean test(Object o) {
        return shouldEmit((Pair) o);
      }
    }).D(SecondSelector.INSTANCE);
    Intrinsics.checkNotNullExpressionValue(distinct, "filterEqual");
    return distinct;
  }

  public static dp.i_2 distinctUntilChanged$default(dp.i_2 $this$distinctUntilChanged, Function2 check,
      int mask, Object marker) {
    // When bit 1 of mask is set, the caller omitted check, so NotEqual is used.
    return distinctUntilChanged($this$distinctUntilChanged, (mask & 1) != 0 ? NotEqual.INSTANCE : check);
  }

  public static final dp.p_2 firstOrError(dp.i_2 $this$firstOrError) {
    Intrinsics.checkNotNullParameter($this$firstOrError, "<this>");
    dp.p_2 first = $this$firstOrError.V(1L).O();
    Intrinsics.checkNotNullExpressionValue(first, "take(1).singleOrError()");
    return first;
  }
}
