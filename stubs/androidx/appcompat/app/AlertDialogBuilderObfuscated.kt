/* Adapter: AlertDialog.Builder members under their obfuscated names (l setTitle, f setMessage, m show), androidx.appcompat 1.7. */
package androidx.appcompat.app

/** setTitle(titleId) */
fun AlertDialog.Builder.l(titleId: Int): AlertDialog.Builder = setTitle(titleId)

/** setMessage(messageId) */
fun AlertDialog.Builder.f(messageId: Int): AlertDialog.Builder = setMessage(messageId)

/** show() */
fun AlertDialog.Builder.m(): AlertDialog = show()
