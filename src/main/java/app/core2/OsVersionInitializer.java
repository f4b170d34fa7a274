package app.core2;

import android.os.Build;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument function that returns Build.VERSION.RELEASE on each call. DeviceInfo wraps its
 * shared INSTANCE in a Lazy, so the value is read once.
 */
public final class OsVersionInitializer extends Lambda implements Function0 {
  public static final OsVersionInitializer INSTANCE = new OsVersionInitializer();

  public OsVersionInitializer() {
    super(0);
  }

  @Override
  public final String invoke() {
    String release = Build.VERSION.RELEASE;
    return release;
  }
}
