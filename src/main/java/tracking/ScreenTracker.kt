package tracking

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import wn.MeasurementTracker

/**
 * The screen tracker every screen calls once with its screen name. The app spells it several ways
 * (ScreenTracker.TrackScreen/Track, AppBars.trackScreen/Title/Top/TopBar in several packages);
 * those names are typealiases of this object, and every call ends in [MeasurementTracker.trackScreen],
 * which logs one view event.
 */
object ScreenTracker {

    /** Plain form, called from Activity.onCreate: logs one view of [name]. */
    @JvmStatic
    fun trackScreen(name: String) = MeasurementTracker.trackScreen(name)

    /** Composable form: logs one view when the screen enters the composition, not per recomposition. */
    @Composable
    fun TrackScreen(name: String) {
        // Keyed on name, so a new name logs a new view while recompositions log nothing. Nothing
        // needs undoing when the screen leaves, hence the empty onDispose.
        DisposableEffect(name) {
            trackScreen(name)
            onDispose { }
        }
    }

    /**
     * These spellings only forward to TrackScreen, so each one logs once per entry into the
     * composition.
     */
    @Composable
    fun Track(name: String) = TrackScreen(name)

    @Composable
    fun Title(name: String) = TrackScreen(name)

    @Composable
    fun Top(title: String) = TrackScreen(title)

    @Composable
    fun TopBar(text: String) = TrackScreen(text)
}
