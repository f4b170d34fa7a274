/* Adapter: `dr.CoroutineScope` is kotlinx.coroutines' CoroutineScope (served). */
package dr

typealias CoroutineScope = kotlinx.coroutines.CoroutineScope
