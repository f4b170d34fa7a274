/*
 * Adapter: AppCompat's AppCompatCheckBox (served) under its obfuscated name
 * androidx.appcompat.widget.v_2; a subclass, so that Java code can extend it under that name.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Only the three-argument constructor is given; AppCompatCheckBox also has one- and two-argument
 * ones.
 */
public class v_2 extends AppCompatCheckBox {
    public v_2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
