/*
 * Adapter: the Color.Companion constants readable code calls under their obfuscated letters
 * (h = White, c = the grey of the thin borders), as Color (the decompiled form, as Long, is n1.h).
 */
package androidx.compose.ui.graphics

/** Color.White */
fun Color.Companion.h(): Color = Color.White

/** Color.Gray */
fun Color.Companion.c(): Color = Color.Gray
