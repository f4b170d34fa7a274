/*
 * Turns a text span into an underlined link whose tap opens the stored url through ShareHelper.
 */
package app.dalnoza

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.consent.ShareHelper

class UrlClickableSpan(
    private val url: String
) : ClickableSpan() {
    override fun onClick(textView: View) {
        ShareHelper.openLink(textView.context, url)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.setUnderlineText(true)
    }
}
