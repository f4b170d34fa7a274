/*
 * Adapter: Compose's resource readers (served, compose-ui 1.7.6) in the compiled form the
 * decompiled callers use, with the composer passed explicitly: stringResource(id, composer,
 * changed), painterResource(id, composer, changed).
 */
@file:JvmName("ExplicitComposerResources")
package androidx.compose.ui.res

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import app.compose.invokeComposableValue

fun stringResource(id: Int, composer: Composer, changed: Int): String = invokeComposableValue(composer, 0) { stringResource(id) }

fun painterResource(id: Int, composer: Composer, changed: Int): Painter = invokeComposableValue(composer, 0) { painterResource(id) }
