package ui.image

/**
 * Loader shared through the composition; the AsyncImage overload without a loader argument reads
 * it.
 */
val LocalImageLoader: ImageLoaderProvidableCompositionLocal = ImageLoaderProvidableCompositionLocal()
