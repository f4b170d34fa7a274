/*
 * Reads the device's Settings.Secure "android_id" through the given Context. The lookup waits
 * until the androidId Lazy is first read, and the value is cached after that.
 */
package app.core2;

import android.content.Context;
import android.provider.Settings;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeviceId {
  public final Context context;
  public final Lazy androidId;

  public DeviceId(Context context) {
    // A null context is rejected here, before the Lazy is set up.
    Intrinsics.checkNotNullParameter(context, "context");
    this.context = context;
    final class AndroidIdInitializer extends Lambda implements Function0 {
      public AndroidIdInitializer() {
        super(0);
      }

      @Override
      public final String invoke() {
        return Settings.Secure.getString(
            DeviceId.access$getContext$p(DeviceId.this).getContentResolver(), "android_id");
      }
    }

    this.androidId = LazyKt.lazy(new AndroidIdInitializer());
  }

  /**
   * Lets the nested initializer reach the context of its enclosing DeviceId.
   */
  public static final Context access$getContext$p(DeviceId deviceId) {
    return deviceId.context;
  }
}
