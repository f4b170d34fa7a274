/*
 * Declares an app component that exposes a Component, plus a Creator that builds it from a
 * Context.
 */
package app.core2;

import android.content.Context;

public interface AppComponent {
    Component component();

    interface Creator {
        AppComponent create(Context context);
    }
}
