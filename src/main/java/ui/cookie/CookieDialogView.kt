/*
 * Builds the storage-information dialog's content as a vertical stack. A themed title sits on top,
 * a scrolling card list is filled from the actions' items, and a close button sits at the bottom.
 * Every value and the closing come through CookieDialogActions, so the view keeps no state of its
 * own.
 */
package ui.cookie

import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.usercentrics.sdk.ui.components.UCTextView
import ui.theme.UCThemeData

/** The storage-information dialog's content: title, one card per stored item, close button. */
internal class CookieDialogView(context: Context, theme: UCThemeData, actions: CookieDialogActions) : LinearLayout(context) {
    init {
        orientation = VERTICAL
        addView(UCTextView(context).apply {
            p(theme)
            text = actions.title()
        })
        addView(RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = CookieCardAdapter(theme, actions.items())
        })
        addView(Button(context).apply {
            text = "✕"
            // The button shows only a glyph, so the close label from the consent registry's aria
            // labels gives it a spoken name.
            contentDescription = cyvotra.ConsentRegistry.getAriaLabels().closeLabel
            setOnClickListener { actions.close() }
        })
    }
}
