/*
 * Adapter: the attribute ids MaterialCheckBox reads (Material Components' R.attr; the library is not
 * served): AppCompat's checkboxStyle and colorPrimary, and colorSurface / colorOnSurface declared in
 * res/values/attrs_rest.xml.
 */
package ids;

public final class AttrIds {
    private AttrIds() {}

    public static final int checkboxStyle = androidx.appcompat.R.attr.checkboxStyle;
    public static final int colorPrimary = androidx.appcompat.R.attr.colorPrimary;
    public static final int colorSurface = com.innomos.android.ams.R.attr.colorSurface;
    public static final int colorOnSurface = com.innomos.android.ams.R.attr.colorOnSurface;
}
