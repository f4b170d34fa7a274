/*
 * Stand-in for Material Components' MaterialResources.getColorStateList (the library is not served):
 * the colour state list an attribute names, through AppCompat's resources, else its plain value.
 */
package resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import androidx.appcompat.content.res.AppCompatResources;

public final class ColorStateLists {
    private ColorStateLists() {}

    public static ColorStateList getColorStateList(Context context, TypedArray attributes, int index) {
        int resourceId = attributes.getResourceId(index, 0);
        if (resourceId != 0) {
            ColorStateList value = AppCompatResources.getColorStateList(context, resourceId);
            if (value != null) {
                return value;
            }
        }
        return attributes.getColorStateList(index);
    }
}
