/*
 * Either no duration at all or a count of seconds, unchecked.
 */
package app.alarm

sealed interface Duration {
    object Unspecified : Duration

    data class Seconds(val seconds: Int) : Duration
}
