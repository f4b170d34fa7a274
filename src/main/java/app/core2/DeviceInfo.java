package app.core2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Exposes the OS version and a device description. Each is computed once, on first access, through
 * a Kotlin Lazy and reused after that.
 */
public final class DeviceInfo {
    public final Lazy osVersionLazy =
      LazyKt.lazy(OsVersionInitializer.INSTANCE);
    public final Lazy deviceDescriptionLazy =
      LazyKt.lazy(DeviceDescriptionInitializer.INSTANCE);

  public final String getDeviceDescription() {
    return (String)this.deviceDescriptionLazy.getValue();
  }

  public final String getOsVersion() {
    Object osVersion = this.osVersionLazy.getValue();
    // Fails if Build.VERSION.RELEASE was null instead of returning null.
    Intrinsics.checkNotNullExpressionValue(osVersion, "<get-osVersion>(...)");
    return (String)osVersion;
  }
}
