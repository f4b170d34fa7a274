/*
 * A check box that can tint its button from the theme. The constructor wraps the context in a
 * theme overlay, then reads an explicit button tint and the useMaterialThemeColors flag from
 * styled attributes. onAttachedToWindow applies the theme tint only when the flag is set and no
 * button tint exists. That tint list is built lazily from colorPrimary, colorOnSurface and
 * colorSurface and kept in tintList.
 */
package material.widget;

import styling.StyledAttributes;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.v_2;

import widget.ButtonTints;

import resources.ColorStateLists;

import colors.ThemeColors;

import ids.AttrIds;
import ids.StyleIds;
import ids.StyleableIds;

import overlay.ThemeOverlay;

/**
 * This class provides a check box widget which will display with the Material theme.
 */
public class MaterialCheckBox extends v_2 {

    public static final int DEF_STYLE_RES = StyleIds.materialCheckBox;

    /**
     * A ColorStateList uses the first row that matches, and getMaterialThemeColorsTintList fills
     * colors by these same indexes; a negative id means the state is absent.
     */
    public static final int[][] enabledStates =
            new int[][] {
                    new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
                    new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
                    new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
                    new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
            };

    public ColorStateList tintList;
    public boolean useMaterialThemeColors;

    public MaterialCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, AttrIds.checkboxStyle);
    }

    public MaterialCheckBox(
            Context context, AttributeSet attrs, int defStyleAttr) {
        super(ThemeOverlay.wrap(context, attrs, defStyleAttr, DEF_STYLE_RES), attrs, defStyleAttr);
        // Attributes are read through the wrapped context from getContext, so the overlay's values
        // apply.
        context = getContext();
        TypedArray a =
                StyledAttributes.obtain(
                        context,
                        attrs,
                        StyleableIds.materialCheckBox,
                        defStyleAttr,
                        DEF_STYLE_RES);
        if (a.hasValue(StyleableIds.materialCheckBoxButtonTint)) {
            ButtonTints.setButtonTintList(
                    this,
                    ColorStateLists.getColorStateList(context, a, StyleableIds.materialCheckBoxButtonTint));
        }

        useMaterialThemeColors = a.getBoolean(StyleableIds.materialCheckBoxUseMaterialThemeColors, false);
        a.recycle();
    }

    /**
     * Checked enabled is primary at full alpha over surface, unchecked enabled is onSurface at
     * 0.54, and both disabled states use onSurface at 0.38. The list is built once per view and
     * reused.
     */
    private ColorStateList getMaterialThemeColorsTintList() {
        if (tintList == null) {
            int colorPrimary = ThemeColors.getColor(this, AttrIds.colorPrimary);
            int colorOnSurface = ThemeColors.getColor(this, AttrIds.colorOnSurface);
            int colorSurface = ThemeColors.getColor(this, AttrIds.colorSurface);

            int[] checkBoxColorStateList = new int[enabledStates.length];

            checkBoxColorStateList[0] = ThemeColors.layerColors(colorSurface, colorPrimary, 1f);
            checkBoxColorStateList[1] = ThemeColors.layerColors(colorSurface, colorOnSurface, 0.54f);
            checkBoxColorStateList[2] = ThemeColors.layerColors(colorSurface, colorOnSurface, 0.38f);
            checkBoxColorStateList[3] = ThemeColors.layerColors(colorSurface, colorOnSurface, 0.38f);

            tintList = new ColorStateList(enabledStates, checkBoxColorStateList);
        }

        return tintList;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A button tint set from the constructor's attributes takes precedence, so the theme
        // colors are applied only when none is present.
        if (useMaterialThemeColors && ButtonTints.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    /**
     * Use the theme's colorPrimary and colorOnSurface to color the checkbox when on and off
     * respectively with an alpha applied for other states.
     */
    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        // Passing false clears any button tint, including one read from attributes.
        this.useMaterialThemeColors = useMaterialThemeColors;

        if (useMaterialThemeColors) {
            ButtonTints.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            ButtonTints.setButtonTintList(this, null);
        }
    }
}
