/*
 * Stand-in for Material Components' MaterialThemeOverlay.wrap (the library is not served). A theme
 * overlay is set through Material's materialThemeOverlay attribute, which this app's themes and
 * styles do not have, so the view keeps the context it was given.
 */
package overlay;

import android.content.Context;
import android.util.AttributeSet;

public final class ThemeOverlay {
    private ThemeOverlay() {}

    public static Context wrap(Context context, AttributeSet set, int defStyleAttr, int defStyleRes) {
        return context;
    }
}
