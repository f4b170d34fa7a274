/*
 * Adapter: accompanist's system UI controller (served, accompanist-systemuicontroller 0.30.1)
 * under the package the decompiled callers import (b8), rememberSystemUiController with the
 * composer passed explicitly.
 */
@file:JvmName("SystemUiControllerAdapter")
@file:Suppress("DEPRECATION")
package b8

import androidx.compose.runtime.Composer
import app.compose.invokeComposableValue

typealias SystemUiController = com.google.accompanist.systemuicontroller.SystemUiController

fun rememberSystemUiController(composer: Composer, changed: Int): SystemUiController =
    invokeComposableValue(composer, 0) { com.google.accompanist.systemuicontroller.rememberSystemUiController() }
