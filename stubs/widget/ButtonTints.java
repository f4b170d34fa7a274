/* Adapter: AndroidX core's CompoundButtonCompat button tint (served) under the name widget.ButtonTints. */
package widget;

import android.content.res.ColorStateList;
import android.widget.CompoundButton;
import androidx.core.widget.CompoundButtonCompat;

public final class ButtonTints {
    private ButtonTints() {}

    public static void setButtonTintList(CompoundButton button, ColorStateList tint) {
        CompoundButtonCompat.setButtonTintList(button, tint);
    }

    public static ColorStateList getButtonTintList(CompoundButton button) {
        return CompoundButtonCompat.getButtonTintList(button);
    }
}
