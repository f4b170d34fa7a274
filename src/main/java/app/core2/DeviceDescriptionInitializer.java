/*
 * Builds a comma-separated device description from six android.os.Build fields. It is a
 * zero-argument function object with one shared INSTANCE, which DeviceInfo evaluates lazily.
 */
package app.core2;

import android.os.Build;

import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.StringCompanionObject;

public final class DeviceDescriptionInitializer extends Lambda implements Function0 {
  public static final DeviceDescriptionInitializer INSTANCE = new DeviceDescriptionInitializer();

  public DeviceDescriptionInitializer() {
    super(0);
  }

  @Override
  public final String invoke() {
    StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
    // Locale.US fixes the formatting whatever the device locale is. The fields appear in this
    // order: manufacturer, model, device, brand, hardware, product.
    String description = String.format(Locale.US, "%s,%s,%s,%s,%s,%s", Arrays.copyOf(new Object[]{Build.MANUFACTURER, Build.MODEL, Build.DEVICE, Build.BRAND, Build.HARDWARE, Build.PRODUCT}, 6));
    Intrinsics.checkNotNullExpressionValue(description, "format(locale, format, *args)");
    return description;
  }
}
