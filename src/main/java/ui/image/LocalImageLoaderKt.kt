/*
 * Exposes Coil's LocalImageLoader composition local under this package.
 */
package ui.image

import coil.compose.ImageLoaderProvidableCompositionLocal

val LocalImageLoader: ImageLoaderProvidableCompositionLocal = coil.compose.LocalImageLoader
