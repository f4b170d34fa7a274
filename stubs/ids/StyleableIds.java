/* Adapter: MaterialCheckBox's styleable (Material Components' R.styleable; declared in res/values/attrs_rest.xml). */
package ids;

public final class StyleableIds {
    private StyleableIds() {}

    public static final int[] materialCheckBox = com.innomos.android.ams.R.styleable.MaterialCheckBox;
    public static final int materialCheckBoxButtonTint = com.innomos.android.ams.R.styleable.MaterialCheckBox_buttonTint;
    public static final int materialCheckBoxUseMaterialThemeColors =
            com.innomos.android.ams.R.styleable.MaterialCheckBox_useMaterialThemeColors;
}
