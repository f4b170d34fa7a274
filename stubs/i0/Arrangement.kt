/* Adapter: `i0.Arrangement` is Compose's Arrangement (served, foundation-layout), under the name the decompiled callers import. */
package i0

typealias Arrangement = androidx.compose.foundation.layout.Arrangement
