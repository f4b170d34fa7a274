/* Adapter: NavController members under their obfuscated names (P popBackStack), androidx.navigation 2.8. */
package androidx.navigation

/** popBackStack() */
fun NavController.P(): Boolean = popBackStack()
