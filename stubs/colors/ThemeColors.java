/*
 * Stand-in for Material Components' MaterialColors.getColor(View, attr) and layer(background,
 * overlay, alpha) (the library is not served): a colour attribute of the view's theme, and an
 * overlay colour at an alpha laid over a background colour.
 */
package colors;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

public final class ThemeColors {
    private ThemeColors() {}

    public static int getColor(View view, int colorAttributeResId) {
        TypedValue value = new TypedValue();
        if (!view.getContext().getTheme().resolveAttribute(colorAttributeResId, value, true)) {
            throw new IllegalArgumentException(view.getClass().getSimpleName()
                    + " needs the theme attribute " + view.getResources().getResourceName(colorAttributeResId));
        }
        return value.resourceId != 0 ? ContextCompat.getColor(view.getContext(), value.resourceId) : value.data;
    }

    public static int layerColors(int backgroundColor, int overlayColor, float overlayAlpha) {
        int alpha = Math.round(Color.alpha(overlayColor) * overlayAlpha);
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(overlayColor, alpha), backgroundColor);
    }
}
