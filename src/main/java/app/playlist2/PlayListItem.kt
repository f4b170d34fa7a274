/*
 * Display-ready playlist row whose duration and start time are already formatted text.
 */
package app.playlist2

data class PlayListItem(
    val track: String,
    val artist: String,
    val duration: String,
    val startTime: String,
)
