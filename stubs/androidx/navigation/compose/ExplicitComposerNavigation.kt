/*
 * Adapter: navigation-compose's rememberNavController (served, 2.8) in the compiled form the
 * decompiled callers use: the navigators as an array, with the composer and changed passed.
 */
@file:JvmName("ExplicitComposerNavigation")
package androidx.navigation.compose

import androidx.compose.runtime.Composer
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import app.compose.invokeComposableValue

fun rememberNavController(navigators: Array<Navigator<*>>, composer: Composer?, changed: Int): NavHostController =
    invokeComposableValue(composer!!, 0) { rememberNavController(*navigators) }
