/*
 * Adapter: Compose's layout materializer (served, compose-ui; internal there) in the form the
 * decompiled inlined layouts call it: materializerOf(modifier)(updater, composer, changed) sets the
 * materialized modifier on the node being built.
 */
@file:JvmName("MaterializerOf")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package a2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode

/**
 * Updater and changed arguments are ignored here.
 */
internal fun materializerOf(modifier: Modifier): (SkippableUpdater<ComposeUiNode>, Composer, Int) -> Unit = { _, composer, _ ->
    Updater<ComposeUiNode>(composer).set(composer.materialize(modifier), ComposeUiNode.SetModifier)
}
