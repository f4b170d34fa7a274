/* Adapter: MaterialCheckBox's default style (Material Components' R.style; declared in res/values/attrs_rest.xml). */
package ids;

public final class StyleIds {
    private StyleIds() {}

    public static final int materialCheckBox = com.innomos.android.ams.R.style.Widget_MaterialCheckBox;
}
