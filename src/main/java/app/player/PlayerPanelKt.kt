/*
 * Draws a radio player panel in Compose that grows from a fixed-height bar into a full player,
 * driven by a Boolean Transition. PlayerPanel animates height, corner radius, opacity and
 * background colors from that transition and crossfades between the contents for its two states,
 * which come from PlayerPanelContent. MaximizedRadio stacks the header, channel line, cover,
 * metadata, play button, volume slider and quality row. MinimizedRadio shows a compact play button
 * and marquee title. State comes in as parameters and every user action goes back out through a
 * callback; several pieces switch layout sizes on whether the screen is taller than 680dp.
 */
@file:Suppress("UNCHECKED_CAST")
package app.player

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.widget.TextView
import androidx.activity.compose.BackHandler
import androidx.compose.animation.Crossfade
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.graphics.ExperimentalAnimationGraphicsApi
import androidx.compose.animation.graphics.res.animatedVectorResource
import androidx.compose.animation.graphics.res.rememberAnimatedVectorPainter
import androidx.compose.animation.graphics.vector.AnimatedImageVector
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.unit.min
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.analytics.ScreenTracker
import app.cast2.ChromeCastManager
import app.main.BreakingNewsUiState
import app.metadata.TrackMetadata
import app.player2.PlayerColors
import app.repo.StreamQuality
import app.theme.DeviceConnectedColor
import app.theme.PlayerContentColor
import app.theme.QualityButtonColor
import util.UriCreator as DrawableUri
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.innomos.android.ams.R
import de.telbevex.android.app2.view.studio_ixvatra.SendDalnoZaActivity
import kotlin.math.roundToInt
import androidx.compose.foundation.layout.BoxWithConstraintsScope

/**
 * Height of the collapsed panel; PlayerPanel animates its height to this value whenever the
 * transition state is false.
 */
internal val PanelHeight = 53.dp

/**
 * Sample metadata with every field filled, including a small and a large cover URL; differs from
 * PreviewTrack only in its longer title and artist strings.
 */
val CoverFallbackTrack =
    TrackMetadata(
        title = "Black Eyed Peas feat. Ariana Grande and Melanie Martinez",
        artist = "Why do you love me not so much to hurt you?",
        coverSmall = "https://is2-ssl.mzstatic.com/image/thumb/Music124/v4/3a/1f/e7/3a1fe727-f68f-7e4d-5590-eb3d14556f2c/source/100x100bb.jpg",
        coverLarge = "https://is2-ssl.mzstatic.com/image/thumb/Music124/v4/3a/1f/e7/3a1fe727-f68f-7e4d-5590-eb3d14556f2c/source/600x600bb.jpg",
        genre = "Classic rock",
        albumName = "Favorite collection",
    )

val PreviewTrack =
    TrackMetadata(
        title = "Black Eyed Peas",
        artist = "Why?",
        coverSmall = "https://is2-ssl.mzstatic.com/image/thumb/Music124/v4/3a/1f/e7/3a1fe727-f68f-7e4d-5590-eb3d14556f2c/source/100x100bb.jpg",
        coverLarge = "https://is2-ssl.mzstatic.com/image/thumb/Music124/v4/3a/1f/e7/3a1fe727-f68f-7e4d-5590-eb3d14556f2c/source/600x600bb.jpg",
        genre = "Classic rock",
        albumName = "Favorite collection",
    )

/**
 * Clicks go straight to onClick; tint and pulsing come from the state-aware DeviceConnectionIcon.
 */
@Composable
internal fun DeviceConnectionButton(
    deviceConnectedState: ChromeCastManager.ConnectionState,
    color: Color,
    onClick: () -> Unit,
) {
    IconButton(onClick = onClick) {
        DeviceConnectionIcon(deviceConnectedState, color)
    }
}

/**
 * Picks the icon tint from the connection state: CONNECTED overrides the given color, CONNECTING
 * keeps the given color but pulses its alpha, and any other state draws the given color unchanged.
 */
@Composable
fun DeviceConnectionIcon(
    deviceConnectedState: ChromeCastManager.ConnectionState,
    color: Color,
) {
    var tint = color
    if (deviceConnectedState == ChromeCastManager.ConnectionState.CONNECTED) {
        tint = DeviceConnectedColor
    }
    // The infinite transition is only composed in this branch, so the pulse starts when the state
    // becomes CONNECTING and is dropped as soon as it leaves it.
    if (deviceConnectedState == ChromeCastManager.ConnectionState.CONNECTING) {
        // Pulsing icon while the device connection is being established
        val alpha by rememberInfiniteTransition().animateFloat(
            initialValue = 0f,
            targetValue = 1f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 600, easing = LinearEasing),
                repeatMode = RepeatMode.Reverse,
            ),
        )
        // Alpha runs from 0 to 1 over 600ms, then back to 0 over the next 600ms, because the
        // repeat mode is Reverse.
        DeviceConnectionIcon(tint.copy(alpha = alpha))
    } else {
        DeviceConnectionIcon(tint)
    }
}

/**
 * Draws the connection drawable at 32dp with a fixed tint; both the pulsing and the static cases
 * above end up here.
 */
@Composable
internal fun DeviceConnectionIcon(color: Color) {
    Icon(
        painter = painterResource(id = R.drawable.ic_connection_incative),
        contentDescription = stringResource(R.string.connect_devices),
        modifier = Modifier.size(32.dp),
        tint = color,
    )
}

/**
 * Full-screen player layout, top to bottom: header, channel line, cover, metadata, play button,
 * volume and quality/device row. Each gap is a fixed spacer followed by a weight(1f) spacer. Small
 * screens (680dp or less) get smaller gaps and a smaller play button. Every user action is
 * forwarded through a callback, and nothing is changed locally.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalAnimationGraphicsApi::class)
@Composable
fun MaximizedRadio(
    playerState: PlayerState,
    metadataState: MetadataState,
    volumeState: VolumeState,
    canShare: Boolean,
    breakingNews: BreakingNewsUiState?,
    playerColors: PlayerColors,
    streamQuality: StreamQuality,
    onExpandStateChange: (Boolean) -> Unit,
    onOpenSettings: () -> Unit,
    changePlayState: (Boolean) -> Unit,
    onAudioLevelChange: (Float) -> Unit,
    toggleStreamQuality: () -> Unit,
    onBreakingNewsClose: (BreakingNewsUiState) -> Unit,
    onBreakingNewsOpen: (BreakingNewsUiState) -> Unit,
    onSelectRadioChannel: () -> Unit,
    onShareChannel: () -> Unit,
    onShareSong: () -> Unit,
    openPlaylistScreen: () -> Unit,
    deviceConnectedState: ChromeCastManager.ConnectionState,
    openDeviceConnectionScreen: () -> Unit,
) {
    ScreenTracker.TrackScreen("Player")
    val screenHeightDp = LocalConfiguration.current.screenHeightDp
    // Small screens get half of the vertical spacing
    val fraction = if (screenHeightDp > 680) 1f else 2f
    val contentColor = PlayerContentColor
    val qualityColor = QualityButtonColor
    val playButtonColor = playerColors.bgColor3

    // The system back press collapses the panel through onExpandStateChange(false) instead of
    // leaving the screen.
    BackHandler { onExpandStateChange(false) }

    // The four gradient stops are spread evenly, so bgColor3 appears twice and the bottom third of
    // the player is a flat bgColor3.
    Column(
        modifier = Modifier.background(
            Brush.verticalGradient(
                listOf(
                    playerColors.bgColor1,
                    playerColors.bgColor2,
                    playerColors.bgColor3,
                    playerColors.bgColor3,
                ),
            ),
        ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        PanelHeader(screenHeightDp, contentColor, onOpenSettings, onExpandStateChange)
        // With no channel selected, the line shows an empty name but stays clickable.
        SelectedChannelLine(metadataState.channel?.name ?: "", contentColor, onSelectRadioChannel)
        // With screenHeightDp 800, fraction is 1 and this gap is 15dp; with 600, fraction is 2 and
        // it is 7.5dp.
        Spacer(Modifier.height(15.dp / fraction))
        // All weight(1f) spacers in this column share the leftover height equally, so extra screen
        // height is spread between the sections rather than pushed to the bottom.
        Spacer(Modifier.weight(1f))
        PlayerCover(
            metadataState.metadata,
            screenHeightDp,
            breakingNews,
            onBreakingNewsClose,
            onBreakingNewsOpen,
        )
        Spacer(Modifier.height(15.dp / fraction))
        Spacer(Modifier.weight(1f))
        MetadataLine(
            metadataState.metadata,
            canShare,
            contentColor,
            onShareChannel,
            onShareSong,
            openPlaylistScreen,
        )
        Spacer(Modifier.height(20.dp / fraction))
        Spacer(Modifier.weight(1f))

        // A disabled player dims both the circle and its icon to ContentAlpha.disabled; otherwise
        // the inherited content alpha is kept.
        val alpha = if (playerState.isEnabled) {
            LocalContentAlpha.current
        } else {
            ContentAlpha.disabled
        }
        // Colors are inverted here: the circle is filled with the content color and the icon is
        // tinted with bgColor3. A click asks for the opposite of the current isPlaying; the
        // Surface only changes when playerState changes.
        Surface(
            onClick = { changePlayState(!playerState.isPlaying) },
            modifier = Modifier.size(if (screenHeightDp > 680) 100.dp else 80.dp),
            enabled = playerState.isEnabled,
            shape = CircleShape,
            color = contentColor.copy(alpha = alpha),
            contentColor = playButtonColor.copy(alpha = alpha),
        ) {
            // The animated vector sits at its end frame while playing, so flipping isPlaying runs
            // the play-to-pause animation forward or backward.
            Icon(
                painter = rememberAnimatedVectorPainter(
                    AnimatedImageVector.animatedVectorResource(R.drawable.animate_play_to_pause),
                    playerState.isPlaying,
                ),
                contentDescription = "Play/Stop",
                modifier = Modifier.fillMaxSize(),
            )
        }
        Spacer(Modifier.height(15.dp / fraction))
        Spacer(Modifier.weight(1f))
        VolumeRegulator(volumeState, contentColor, onAudioLevelChange)
        Spacer(Modifier.height(15.dp / fraction))

        Row(
            modifier = Modifier.padding(horizontal = 20.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The when covers both StreamQuality values without an else, so adding an enum value
            // makes this stop compiling until a label is chosen for it.
            val text = when (streamQuality) {
                StreamQuality.HIGH -> {
                    stringResource(R.string.quality_hq_on)
                }

                StreamQuality.LOW -> {
                    stringResource(R.string.quality_hq_off)
                }
            }
            TextButton(
                onClick = toggleStreamQuality,
                colors = ButtonDefaults.textButtonColors(contentColor = qualityColor),
            ) {
                Text(
                    text = text,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.body1,
                )
            }
            Spacer(Modifier.weight(1f))
            // The same device button is used in MinimizedRadio, so its connection tint and pulse
            // match in both layouts.
            DeviceConnectionButton(deviceConnectedState, contentColor, openDeviceConnectionScreen)
        }
        Spacer(Modifier.height(20.dp / fraction))
    }
}

/**
 * Three-part row: playlist button on the left, centered title and artist in the weighted middle,
 * share control on the right. Null title or artist becomes an empty line rather than removing the
 * Text.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun MetadataLine(
    metadata: TrackMetadata,
    isShareEnabled: Boolean,
    textColor: Color,
    onShareChannel: () -> Unit,
    onShareSong: () -> Unit,
    openPlaylistScreen: () -> Unit,
) {
    Row(
        modifier = Modifier.padding(horizontal = 20.dp),
        verticalAlignment = Alignment.Top,
    ) {
        IconButton(
            onClick = openPlaylistScreen,
            modifier = Modifier.size(50.dp).padding(5.dp),
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_playlist),
                contentDescription = stringResource(R.string.playlist),
                modifier = Modifier.size(32.dp),
                tint = textColor,
            )
        }

        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Title and artist are each capped at two lines with an ellipsis, which keeps the row
            // height bounded for long track names.
            Text(
                text = metadata.title ?: "",
                color = textColor,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )

            Text(
                text = metadata.artist ?: "",
                color = textColor,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }

        // The circular Surface clips the Box's click ripple to a 50dp circle; its transparent
        // color lets the player gradient show through.
        Surface(
            modifier = Modifier.size(50.dp),
            shape = CircleShape,
            color = Color.Transparent,
        ) {
            // Click shares the channel, long click shares the song
            Box(
                modifier = (
                    if (isShareEnabled) {
                        // When sharing is disabled, the plain Modifier is used, so the icon takes
                        // neither clicks nor long clicks.
                        Modifier.combinedClickable(onLongClick = onShareSong, onClick = onShareChannel)
                    } else {
                        Modifier
                    }
                    )
                    .fillMaxSize()
                    .padding(10.dp),
            ) {
                // A disabled share icon is drawn at ContentAlpha.disabled, so it stays visible but
                // is marked as inactive.
                val tint = if (!isShareEnabled) {
                    textColor.copy(alpha = ContentAlpha.disabled)
                } else {
                    textColor
                }
                Icon(
                    imageVector = Icons.Default.Share,
                    contentDescription = "Share radio channel",
                    modifier = Modifier.size(30.dp),
                    tint = tint,
                )
            }
        }
    }
}

/**
 * Collapsed bar: play button, a marquee line with the track, a dimmed line with the app and
 * channel name, and the device button. Tapping anywhere else on the bar expands the panel.
 */
@OptIn(ExperimentalAnimationGraphicsApi::class)
@Composable
internal fun MinimizedRadio(
    playerState: PlayerState,
    metadataState: MetadataState,
    backgroundColor: Color,
    onExpandStateChange: (Boolean) -> Unit,
    changePlayState: (Boolean) -> Unit,
    deviceConnectedState: ChromeCastManager.ConnectionState,
    openDeviceConnectionScreen: () -> Unit,
) {
    val contentColor = PlayerContentColor

    // The row-wide click has no indication, so expanding shows no ripple; the IconButton and
    // device button take their own clicks, so tapping them does not expand the panel.
    Row(
        modifier = Modifier
            .background(backgroundColor)
            .padding(horizontal = 5.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) { onExpandStateChange(true) },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(
            onClick = { changePlayState(!playerState.isPlaying) },
            enabled = playerState.isEnabled,
        ) {
            // Material IconButton sets LocalContentAlpha to ContentAlpha.disabled when disabled,
            // so reading it here dims the image together with the button.
            Image(
                painter = rememberAnimatedVectorPainter(
                    AnimatedImageVector.animatedVectorResource(R.drawable.animate_play_to_pause),
                    playerState.isPlaying,
                ),
                contentDescription = "Play/Stop",
                modifier = Modifier.padding(8.dp).size(40.dp),
                alpha = LocalContentAlpha.current,
                colorFilter = ColorFilter.tint(contentColor),
            )
        }

        Column(
            modifier = Modifier.weight(1f).fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            // News channels show only their title, other tracks show "title - artist"
            val selectedChannelName =
                if (metadataState.metadata.id == "local_news_id" || metadataState.metadata.id == "world_news_id") {
                    metadataState.metadata.title ?: ""
                } else {
                    // For example, title "Song" with artist "Band" shows "Song - Band", and a
                    // blank title with artist "Band" shows just "Band".
                    fallbackTitle(metadataState.metadata.title, metadataState.metadata.artist)
                }

            TextWithMarquee(
                text = selectedChannelName,
                textColor = contentColor,
                textSize = 15.sp,
            )

            val description = stringResource(R.string.app_name)

            // Joins the app name with the channel name, giving "App - Channel", or only the app
            // name when no channel is selected.
            val songTitle = fallbackTitle(description, metadataState.channel?.name)

            Text(
                text = songTitle,
                color = contentColor.copy(alpha = 0.73f),
                fontSize = 13.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }

        DeviceConnectionButton(deviceConnectedState, contentColor, openDeviceConnectionScreen)
    }
}

/**
 * Header row: a collapse button on the left, the logo centered in the weighted middle, and message
 * and settings buttons on the right. On tall screens the logo is pushed down 40dp; otherwise the
 * padding is only 5dp.
 */
@Composable
internal fun PanelHeader(
    screenHeight: Int,
    textColor: Color,
    onOpenSettings: () -> Unit,
    onExpandStateChange: (Boolean) -> Unit,
) {
    val context = LocalContext.current

    val panelSidePadding = 5.dp

    Row(
        modifier = Modifier.padding(start = panelSidePadding, top = panelSidePadding, end = panelSidePadding),
        verticalAlignment = Alignment.Top,
    ) {
        IconButton(
            onClick = { onExpandStateChange(false) },
            modifier = Modifier.padding(6.dp).size(30.dp),
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_down),
                contentDescription = "Expand/Collapse",
                colorFilter = ColorFilter.tint(textColor),
            )
        }

        // The collapse button takes 30dp plus 6dp padding on each side, which is 42dp. This spacer
        // adds another 42dp, matching the two 42dp buttons on the right, so the weighted logo box
        // sits centered on the row.
        Spacer(Modifier.width(42.dp))

        // Despite its name, this value is the logo's top padding: 40dp above 680dp of screen
        // height, otherwise the same 5dp as the sides.
        val panelRadioLogoHeight = if (screenHeight > 680) {
            40.dp
        } else {
            panelSidePadding
        }

        Box(
            modifier = Modifier
                .weight(1f)
                .padding(top = panelRadioLogoHeight, bottom = panelSidePadding),
        ) {
            Icon(
                painter = painterResource(id = R.drawable.radio_logo),
                contentDescription = null,
                modifier = Modifier.align(Alignment.BottomCenter).height(28.dp),
                tint = textColor,
            )
        }

        // Opens SendDalnoZaActivity directly from the composable's context, without going through
        // a callback like the other header buttons.
        IconButton(
            onClick = { context.startActivity(Intent(context, SendDalnoZaActivity::class.java)) },
            modifier = Modifier.padding(6.dp).size(30.dp),
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_chat),
                contentDescription = stringResource(id = R.string.message_to_studio),
                colorFilter = ColorFilter.tint(textColor),
            )
        }

        IconButton(
            onClick = { onOpenSettings() },
            modifier = Modifier.padding(6.dp).size(30.dp),
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_settings),
                contentDescription = stringResource(id = R.string.settings),
                colorFilter = ColorFilter.tint(textColor),
            )
        }
    }
}

/**
 * Shows either the breaking news card or the track cover in a square whose size follows the screen
 * height, crossfading between them whenever breakingNews changes between null and non-null.
 */
@Composable
internal fun PlayerCover(
    track: TrackMetadata,
    screenHeight: Int,
    breakingNews: BreakingNewsUiState?,
    onBreakingNewsClose: (BreakingNewsUiState) -> Unit,
    onBreakingNewsOpen: (BreakingNewsUiState) -> Unit,
) {
    val context = LocalContext.current
    // The large cover is preferred; a null or blank large URL falls back to the small one, which
    // itself may also be null.
    val imageUrl = if (!track.coverLarge.isNullOrBlank()) track.coverLarge else track.coverSmall
    // Cover takes 40% of the screen height minus 60dp, kept between 160dp and 240dp
    val calculatedSize = (screenHeight * 0.4 - 60).dp
    // Screen height 800 gives 800*0.4-60 = 260dp, capped to 240dp; 700 gives 220dp, unchanged; 500
    // gives 140dp, raised to 160dp.
    val coverSize = max(min(240.dp, calculatedSize), 160.dp)
    // The image request is sized in pixels; for example, 240dp at density 3 asks for 720px.
    val coverSizePx = LocalDensity.current.run { coverSize.toPx() }

    // Crossfade keeps composing the outgoing content during the fade, so the news branch can run
    // while breakingNews is already null.
    Crossfade(
        targetState = breakingNews != null,
        modifier = Modifier.size(coverSize),
    ) { showBreakingNews ->
        if (showBreakingNews) {
            // The null-safe reads cover that fade-out case, showing empty title and description
            // instead of failing.
            BreakingNewsCover(
                breakingNews?.title ?: "",
                breakingNews?.description ?: "",
                breakingNews?.imageUrl,
                NullableCallbackInvoker(breakingNews, onBreakingNewsClose),
                NullableStringCallback(breakingNews, onBreakingNewsOpen),
            )
        } else {
            // No usable URL loads the neutral placeholder drawable through a resource URI; a URL
            // that fails to load falls back to the same drawable through error().
            val uri = if (imageUrl.isNullOrBlank()) {
                DrawableUri.fromResource(context, R.drawable.placeholder_neutral)
            } else {
                Uri.parse(imageUrl)
            }
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data(uri)
                    .size(coverSizePx.roundToInt())
                    .crossfade(true)
                    .error(R.drawable.placeholder_neutral)
                    .build(),
                contentDescription = null,
                modifier = Modifier.animateContentSize().size(coverSize),
            )
        }
    }
}

/**
 * Outer shell of the player: it animates height between PanelHeight and maxHeight, top corner
 * radius between 10dp and 0dp, and opacity between 0.95 and 1 from the transition's Boolean state.
 * It animates the five theme colors whenever playerColorsState changes. Throws
 * IllegalArgumentException when animationDuration is 0 or negative.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun PlayerPanel(
    modifier: Modifier = Modifier,
    maxHeight: Dp,
    playerState: PlayerState,
    metadataState: MetadataState,
    playerColorsState: PlayerColorsState,
    volumeState: VolumeState,
    deviceConnectedState: ChromeCastManager.ConnectionState,
    breakingNews: BreakingNewsUiState?,
    canShare: Boolean,
    streamQuality: StreamQuality,
    onExpandStateChange: (Boolean) -> Unit,
    onOpenSettings: () -> Unit,
    changePlayState: (Boolean) -> Unit,
    onAudioLevelChange: (Float) -> Unit,
    toggleStreamQuality: () -> Unit,
    onBreakingNewsClose: (BreakingNewsUiState) -> Unit,
    onBreakingNewsOpen: (BreakingNewsUiState) -> Unit,
    onSelectRadioChannel: () -> Unit,
    onShareChannel: () -> Unit,
    onShareSong: () -> Unit,
    animationDuration: Int = 100,
    transition: Transition<Boolean>,
    expandable: Boolean = true,
    openPlaylistScreen: () -> Unit,
    openDeviceConnectionScreen: () -> Unit,
) {
    require(animationDuration > 0) { "Animation shouldn't be less than Zero" }

    // Kept as a State object rather than delegated, so the content built below receives the State
    // and reads the current value itself.
    val opacity = transition.animateFloat(
        transitionSpec = { tween() },
        label = "player opacity",
    ) { if (it) 1f else 0.95f }

    // Expanded (true) goes to maxHeight and collapsed (false) to 53dp, using tween's default
    // duration and easing.
    val height by transition.animateDp(
        transitionSpec = { tween() },
        label = "player height",
    ) { if (it) maxHeight else PanelHeight }

    // Only the top corners are rounded, matching the RoundedCornerShape below, and they flatten to
    // 0dp once expanded.
    val cornerRadius by transition.animateDp(
        transitionSpec = { tween() },
        label = "rounded corners",
    ) { if (it) 0.dp else 10.dp }

    // Each color animates separately toward the new theme, so a color change fades rather than
    // jumping.
    val bgColor1 by animateColorAsState(playerColorsState.colors.bgColor1)
    // bgColor2 is kept as a State because both its current value and the State itself are passed
    // on.
    val bgColor2 = animateColorAsState(playerColorsState.colors.bgColor2)
    val bgColor3 by animateColorAsState(playerColorsState.colors.bgColor3)
    val subtitleColor by animateColorAsState(playerColorsState.colors.subtitleColor)
    val contentColor by animateColorAsState(playerColorsState.colors.contentColor)
    // isDark is not animated, so it switches at once while the colors are still fading.
    val isDark = playerColorsState.colors.isDark

    // Rebuilt on every recomposition from the animated values, so the layouts below get
    // intermediate colors during a fade.
    val playerColors = PlayerColors(bgColor1, bgColor2.value, bgColor3, contentColor, subtitleColor, isDark)

    // The Surface itself is transparent; the visible background comes from the content, for
    // example the gradient in MaximizedRadio.
    Surface(
        modifier = modifier
            .height(height)
            .fillMaxWidth(),
        shape = RoundedCornerShape(cornerRadius, cornerRadius, 0.dp, 0.dp),
        color = Color.Transparent,
        contentColor = contentColor,
    ) {
        Box(contentAlignment = Alignment.BottomCenter) {
            // Crossfade keeps the content it first got for a state, so it gets a composable
            // lambda (as compiled code has) that always hands on to the newest PlayerPanelContent.
            val content = PlayerPanelContent(
                    expandable,
                    playerColorsState,
                    isDark,
                    playerState,
                    metadataState,
                    onExpandStateChange,
                    changePlayState,
                    deviceConnectedState,
                    openDeviceConnectionScreen,
                    volumeState,
                    canShare,
                    breakingNews,
                    playerColors,
                    streamQuality,
                    onOpenSettings,
                    onAudioLevelChange,
                    toggleStreamQuality,
                    onBreakingNewsClose,
                    onBreakingNewsOpen,
                    onSelectRadioChannel,
                    onShareChannel,
                    onShareSong,
                    openPlaylistScreen,
                    bgColor2,
                    opacity,
                ) as @Composable (Boolean) -> Unit
            // Crossfades between the content for the transition's states, using the same
            // transition that drives the height and corners above.
            transition.Crossfade { content(it) }
        }
    }
}

/**
 * Rounded 40dp clickable strip showing the channel name; a tap only calls onSelectRadioChannel,
 * and the drawing inside comes from SelectedChannelBoxContent.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun SelectedChannelLine(
    channelName: String,
    textColor: Color,
    onSelectRadioChannel: () -> Unit,
) {
    Surface(
        onClick = onSelectRadioChannel,
        modifier = Modifier
            .padding(horizontal = 10.dp)
            .height(40.dp),
        shape = RoundedCornerShape(10.dp),
        color = Color.Unspecified,
    ) {
        BoxWithConstraints(content = SelectedChannelBoxContent(channelName, textColor.value.toLong(), 0) as @Composable BoxWithConstraintsScope.() -> Unit)
    }
}

/**
 * Compose Text does not scroll overflowing text here, so a platform TextView in single-line
 * marquee mode is embedded instead; it fills the width and scrolls text that is too long.
 */
@Composable
internal fun TextWithMarquee(
    text: String,
    textColor: Color,
    textSize: TextUnit,
) {
    // factory builds the TextView once, while update runs again on each recomposition, reapplying
    // text, size and color. TextView's textSize setter takes sp, so 15.sp becomes 15f sp. A
    // marqueeRepeatLimit of -1 scrolls without end.
    AndroidView(
        factory = { context ->
            TextView(context)
        },
        modifier = Modifier.fillMaxWidth(),
        update = { textView ->
            textView.text = text
            textView.maxLines = 1
            textView.ellipsize = TextUtils.TruncateAt.MARQUEE
            textView.marqueeRepeatLimit = -1
            textView.setSingleLine(true)
            textView.setHorizontallyScrolling(true)
            textView.isFocusableInTouchMode = true
            textView.isFocusable = true
            textView.textSize = textSize.value
            // Selection is required for the marquee to start scrolling
            textView.isSelected = true
            textView.setTextColor(textColor.toArgb())
        },
    )
}

/**
 * Volume row with fixed mute and full-volume icons around a weighted slider. Drag values go
 * straight to onAudioLevelChange, and the slider only moves when volumeState.volume changes.
 */
@Composable
internal fun VolumeRegulator(
    volumeState: VolumeState,
    color: Color,
    onAudioLevelChange: (Float) -> Unit,
) {
    // Both icons use this alpha, so a disabled volume dims them along with the slider.
    val alpha = if (volumeState.isEnabled) {
        LocalContentAlpha.current
    } else {
        ContentAlpha.disabled
    }

    Row(
        modifier = Modifier.padding(horizontal = 30.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_mute),
            contentDescription = "No volume",
            modifier = Modifier.size(24.dp),
            alpha = alpha,
            colorFilter = ColorFilter.tint(color),
        )

        // The default value range is 0 to 1, so volume is read on that scale. For example, steps =
        // 9 gives eleven stops 0, 0.1 … 1. The tick colors are transparent, so the stops snap
        // without drawing marks. Nothing runs when a drag finishes.
        Slider(
            value = volumeState.volume,
            onValueChange = {
                onAudioLevelChange(it)
            },
            modifier = Modifier.weight(1f),
            enabled = volumeState.isEnabled,
            steps = volumeState.steps,
            onValueChangeFinished = {},
            colors = SliderDefaults.colors(
                thumbColor = color,
                activeTrackColor = color,
                activeTickColor = Color.Transparent,
                inactiveTickColor = Color.Transparent,
                disabledActiveTickColor = Color.Transparent,
                disabledInactiveTickColor = Color.Transparent,
            ),
        )

        Image(
            painter = painterResource(id = R.drawable.ic_full_volume),
            contentDescription = "Max volume",
            modifier = Modifier.size(24.dp),
            alpha = alpha,
            colorFilter = ColorFilter.tint(color),
        )
    }
}

// Joins both parts with " - ", or returns whichever part is not blank
fun fallbackTitle(
    title: String?,
    artist: String?,
): String {
    // Both parts null or blank gives an empty string, never a null.
    return if (title.isNullOrBlank() && artist.isNullOrBlank()) {
        ""
    } else if (title.isNullOrBlank()) {
        // The first branch has already ruled out a blank artist here, so the non-null assertion
        // holds; for example, (null, "Band") returns "Band".
        artist!!
    } else if (!artist.isNullOrBlank()) {
        "$title - $artist"
    } else {
        // A non-blank title with a null or blank artist comes back alone, for example ("Song", "
        // ") returns "Song".
        title
    }
}
