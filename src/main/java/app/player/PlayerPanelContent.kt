/*
 * Renders the player panel for one value of a Boolean visibility flag, as a composable lambda
 * built from values captured at construction. When showPlayer is set, a remembered suspend lambda
 * is rebuilt whenever any of its six inputs changes. That lambda is launched as an effect that
 * colors the status and navigation bars from the panel colors while the flag is true, and from
 * theme values otherwise. The flag then picks the content: false calls playerControls, which wraps
 * MinimizedRadio, and true calls playerScaffold, which wraps MaximizedRadio. The secondary
 * constructor sets all three flag fields to 0, which makes every change mask built from them 0.
 */
package app.player

import app.main.BreakingNewsUiState
import b8.SystemUiController
import b8.rememberSystemUiController
import dr.CoroutineScope
import app.repo.StreamQuality
import androidx.compose.ui.graphics.Color
import app.player2.PlayerColors
import app.cast2.ChromeCastManager
import r0.f1_2
import x0.Composer
import x0.LaunchedEffect
import x0.State
import x0.isTraceInProgress
import x0.traceEventEnd
import x0.traceEventStart
import r0.n
import r0.a
import n1.a
import r0.b
import app.compose.invokeComposable

/**
 * PlayerPanel content: when [showPlayer] is set it colors the system bars,
 * then shows playerControls or playerScaffold depending on the Boolean argument.
 */
class PlayerPanelContent(
    private val showPlayer: Boolean,
    private val colorsState: PlayerColorsState,
    private val isMuted: Boolean,
    private val playerState: PlayerState,
    private val metadataState: MetadataState,
    private val onExpandChange: (Boolean) -> Unit,
    private val onPlayingChange: (Boolean) -> Unit,
    private val connectionState: ChromeCastManager.ConnectionState,
    private val onDismiss: () -> Unit,
    private val flags: Int,
    private val flags1: Int,
    private val flags2: Int,
    private val volumeState: VolumeState,
    private val isTv: Boolean,
    private val breakingNews: BreakingNewsUiState?,
    private val playerColors: PlayerColors,
    private val streamQuality: StreamQuality,
    private val onSeekBack: () -> Unit,
    private val onVolumeChange: (Float) -> Unit,
    private val onVolumeDown: () -> Unit,
    private val onBreakingNews: (BreakingNewsUiState) -> Unit,
    private val onBreakingNewsDetail: (BreakingNewsUiState) -> Unit,
    private val onCast: () -> Unit,
    private val onStop: () -> Unit,
    private val onNext: () -> Unit,
    private val onPrevious: () -> Unit,
    private val colorPalette: State<Color>,
    private val volumeLevel: State<Float>,
) : Function3<Boolean, Composer, Int, Unit> {

    /** As the player panel builds it: no change flags of its own. */
    constructor(
        showPlayer: Boolean, colorsState: PlayerColorsState, isMuted: Boolean, playerState: PlayerState,
        metadataState: MetadataState, onExpandChange: (Boolean) -> Unit, onPlayingChange: (Boolean) -> Unit,
        connectionState: ChromeCastManager.ConnectionState, onDismiss: () -> Unit, volumeState: VolumeState, isTv: Boolean,
        breakingNews: BreakingNewsUiState?, playerColors: PlayerColors, streamQuality: StreamQuality, onSeekBack: () -> Unit,
        onVolumeChange: (Float) -> Unit, onVolumeDown: () -> Unit, onBreakingNews: (BreakingNewsUiState) -> Unit,
        onBreakingNewsDetail: (BreakingNewsUiState) -> Unit, onCast: () -> Unit, onStop: () -> Unit, onNext: () -> Unit,
        onPrevious: () -> Unit, colorPalette: State<Color>, volumeLevel: State<Float>,
    ) : this(showPlayer, colorsState, isMuted, playerState, metadataState, onExpandChange, onPlayingChange, connectionState,
        onDismiss, 0, 0, 0, volumeState, isTv, breakingNews, playerColors, streamQuality, onSeekBack, onVolumeChange,
        onVolumeDown, onBreakingNews, onBreakingNewsDetail, onCast, onStop, onNext, onPrevious, colorPalette, volumeLevel)

    override fun invoke(isVisible: Boolean, composer: Composer, changed: Int) {
        // When the caller's bits under 0xE say nothing about isVisible, the composer decides: 4 is
        // ORed in if isVisible differs from the last composition, 2 if it is the same. For
        // example, changed 0 with an unchanged isVisible becomes 2.
        val adjustedChanged = if ((changed and 0xE) == 0) {
            changed or (if (composer.changed(isVisible)) 4 else 2)
        } else {
            changed
        }
        // Skips the body only when the masked bits are exactly 18 and the composer allows
        // skipping. For example, changed 16 with an unchanged isVisible gives 16 or 2 = 18 and
        // skips, while a changed isVisible gives 20, masked to 16, and recomposes.
        if ((adjustedChanged and 0x5B) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -216662676,
                    adjustedChanged,
                    -1,
                    "de.telbevex.android.app2.view.player.PlayerPanel.<anonymous>.<anonymous>.<anonymous> (PlayerPanel.kt:159)",
                )
            }

            // This group is entered whether or not showPlayer is set, so the composer finds the
            // same group here in both cases; the matching end comes after the if.
            composer.startReplaceableGroup(154782895)
            if (showPlayer) {
                val controller: SystemUiController = rememberSystemUiController(composer, 0)
                val themeColors = f1_2.a.a(composer, f1_2.b).n()
                // bgColor goes to the status bar and bgColor3 to the navigation bar while the
                // panel is visible.
                val backgroundCol = colorsState.colors.bgColor
                val foregroundCol = colorsState.colors.bgColor3

                composer.startReplaceableGroup(-568225417)
                var changedKey = false
                // The effect reads all six values, so each one is a key; a change to any of them
                // yields a new lambda instance.
                val keys = arrayOf<Any?>(
                    isVisible, controller, backgroundCol,
                    isMuted, foregroundCol, themeColors,
                )
                // Uses or rather than || so composer.changed runs for every key. Each call also
                // records its key, and short-circuiting would leave later keys unrecorded, so
                // changes would be mis-detected on the next pass.
                for (key in keys) {
                    changedKey = changedKey or composer.changed(key)
                }
                // On the first composition this holds Composer.Empty, which forces the lambda to
                // be built and stored.
                var rememberedLambda = composer.rememberedValue()
                if (changedKey || rememberedLambda == Composer.Empty) {
                    // When visible, both bars get the panel colors with isMuted as the second
                    // argument. When hidden, the status bar gets themeColors with true and the
                    // navigation bar gets Color.Companion.a() with false.
                    val effect: suspend CoroutineScope.() -> Unit = {
                        if (isVisible) {
                            controller.setStatusBarColor(backgroundCol, isMuted)
                            controller.setNavigationBarColor(foregroundCol, isMuted)
                        } else {
                            controller.setStatusBarColor(themeColors, true)
                            controller.setNavigationBarColor(Color.Companion.a(), false)
                        }
                    }
                    rememberedLambda = effect
                    // Storing the lambda keeps the same instance across recompositions until a key
                    // changes, so the effect below is not restarted needlessly.
                    composer.updateRememberedValue(rememberedLambda)
                }
                composer.endReplaceableGroup()

                @Suppress("UNCHECKED_CAST")
                val controllerEffect = rememberedLambda as suspend CoroutineScope.() -> Unit
                // LaunchedEffect restarts when any key differs. isMuted, foregroundCol and
                // controller are not keys here, but a change in any of them replaces
                // controllerEffect, which is a key, so the bars are recolored anyway. Only the
                // isVisible bits of adjustedChanged are passed on.
                LaunchedEffect(
                    isVisible,
                    backgroundCol,
                    themeColors,
                    controllerEffect,
                    composer,
                    (adjustedChanged and 0xE) or 4096,
                )
            }
            // Closes the group opened before the showPlayer check, on both paths.
            composer.endReplaceableGroup()

            // False shows the collapsed controls and true the full scaffold. The two branches use
            // different group keys, so the composer keeps their slots apart when isVisible flips.
            if (!isVisible) {
                composer.startReplaceableGroup(154784319)
                // The background is colorPalette's current colour with its alpha replaced by
                // volumeLevel's current value. For example, volumeLevel 0.4 gives that colour at
                // alpha 0.4. Reading both states here makes this composition follow their later
                // changes.
                playerControls(
                    playerState,
                    metadataState,
                    paletteValue(colorPalette).copy(alpha = floatValue(volumeLevel)),
                    onExpandChange,
                    onPlayingChange,
                    connectionState,
                    onDismiss,
                    composer,
                    ((flags2 shl 6) and 0x380000) or
                        (((flags shr 3) and 0x70000) or
                            (((flags shr 6) and 0xE) or
                                ((flags shr 6) and 0x70) or
                                ((flags1 shl 9) and 0x1C00) or
                                ((flags1 shl 6) and 0xE000))),
                )
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(154784856)
                // Arguments bind by position, so field names differ from the callee's: isTv
                // becomes canShare, onSeekBack becomes onOpenSettings, and onVolumeDown becomes
                // toggleStreamQuality. onCast, onStop, onNext and onPrevious become
                // onSelectRadioChannel, onShareChannel, onShareSong and openPlaylistScreen. The
                // two masks that follow repack bits of the flag fields and are 0 under the
                // secondary constructor.
                playerScaffold(
                    playerState,
                    metadataState,
                    volumeState,
                    isTv,
                    breakingNews,
                    playerColors,
                    streamQuality,
                    onExpandChange,
                    onSeekBack,
                    onPlayingChange,
                    onVolumeChange,
                    onVolumeDown,
                    onBreakingNews,
                    onBreakingNewsDetail,
                    onCast,
                    onStop,
                    onNext,
                    onPrevious,
                    connectionState,
                    onDismiss,
                    composer,
                    ((flags shr 6) and 0xE) or
                        ((flags shr 6) and 0x70) or
                        ((flags shr 9) and 0x380) or
                        ((flags shr 15) and 0x1C00) or
                        ((flags shr 9) and 0xE000) or
                        ((flags shr 9) and 0x380000) or
                        ((flags1 shl 21) and 0x1C00000) or
                        ((flags1 shl 21) and 0xE000000) or
                        ((flags1 shl 21) and 0x70000000),
                    ((flags shl 6) and 0xE000000) or
                        (((flags1 shr 9) and 0xE) or
                            ((flags1 shr 9) and 0x70) or
                            ((flags1 shr 9) and 0x380) or
                            ((flags1 shr 9) and 0x1C00) or
                            ((flags1 shr 9) and 0xE000) or
                            ((flags1 shr 9) and 0x70000) or
                            ((flags1 shr 9) and 0x380000) or
                            ((flags2 shl 12) and 0x1C00000)) or
                        ((flags2 shl 15) and 0x70000000),
                )
                composer.endReplaceableGroup()
            }

            // Ends the trace section only when a trace is running, matching the start above.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}

// The player panel's collapsed and expanded content as the compiled panel content calls them
// (playerControls = MinimizedRadio, playerScaffold = MaximizedRadio), with the composer passed on.

internal fun playerControls(
    playerState: PlayerState, metadataState: MetadataState, backgroundColor: Color,
    onExpandStateChange: (Boolean) -> Unit, changePlayState: (Boolean) -> Unit,
    deviceConnectedState: ChromeCastManager.ConnectionState, openDeviceConnectionScreen: () -> Unit,
    composer: Composer, changed: Int,
) = invokeComposable(composer, 0) {
    // Passes all seven content arguments through in the same order; the changed argument is not
    // forwarded, and invokeComposable receives 0.
    MinimizedRadio(playerState, metadataState, backgroundColor, onExpandStateChange, changePlayState, deviceConnectedState, openDeviceConnectionScreen)
}

/**
 * Forwards all twenty content arguments to MaximizedRadio in the same order, running inside
 * invokeComposable with the given composer.
 */
internal fun playerScaffold(
    playerState: PlayerState, metadataState: MetadataState, volumeState: VolumeState, canShare: Boolean,
    breakingNews: BreakingNewsUiState?, playerColors: PlayerColors, streamQuality: StreamQuality,
    onExpandStateChange: (Boolean) -> Unit, onOpenSettings: () -> Unit, changePlayState: (Boolean) -> Unit,
    onAudioLevelChange: (Float) -> Unit, toggleStreamQuality: () -> Unit,
    onBreakingNewsClose: (BreakingNewsUiState) -> Unit, onBreakingNewsOpen: (BreakingNewsUiState) -> Unit,
    onSelectRadioChannel: () -> Unit, onShareChannel: () -> Unit, onShareSong: () -> Unit, openPlaylistScreen: () -> Unit,
    deviceConnectedState: ChromeCastManager.ConnectionState, openDeviceConnectionScreen: () -> Unit,
    composer: Composer, changed: Int, changed1: Int,
) = invokeComposable(composer, 0) {
    MaximizedRadio(playerState, metadataState, volumeState, canShare, breakingNews, playerColors, streamQuality,
        onExpandStateChange, onOpenSettings, changePlayState, onAudioLevelChange, toggleStreamQuality,
        onBreakingNewsClose, onBreakingNewsOpen, onSelectRadioChannel, onShareChannel, onShareSong, openPlaylistScreen,
        deviceConnectedState, openDeviceConnectionScreen)
}

/** The current value of an animated colour or alpha. */
internal fun paletteValue(state: androidx.compose.runtime.State<Color>): Color = state.value
/**
 * Returns the state's current value; when called during composition, that read makes the caller
 * follow later changes.
 */
internal fun floatValue(state: androidx.compose.runtime.State<Float>): Float = state.value
