/* Adapter: the kotlinx.coroutines Job member readable code calls under its obfuscated name (S0 = isCompleted). */
package kotlinx.coroutines

/** Job.isCompleted */
fun Job.S0(): Boolean = isCompleted
