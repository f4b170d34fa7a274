/*
 * A fixed height of 67 dp, shared as a top-level constant.
 */
package app.main

import androidx.compose.ui.unit.dp

val navBarHeight = 67.dp
