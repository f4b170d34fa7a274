/*
 * Renders a radio channel screen in Jetpack Compose, along with the fixed channel data built at
 * file level. RadiosScreen owns the list's scroll state and turns it into a flag that hides the
 * header's ad banner. It passes that state, padding and callbacks to RadioChannelListScreen, whose
 * news section, optional recently-played section and all-channels rows come from lambda objects
 * cast to composable function types; those unchecked casts are why the warning is suppressed for
 * the whole file. ChannelItem, NewsItem and PlayIcon pick images and overlays from a playing flag.
 * PlayingAnimationBoxes hosts an animated vector drawable inside a classic ImageView.
 */
@file:Suppress("UNCHECKED_CAST")
package radios

import android.content.Context
import android.content.res.ColorStateList
import android.widget.ImageView

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

import java.util.concurrent.atomic.AtomicReference

import com.innomos.android.ams.R

import media.channel.Channel
import app.player.ChannelItemState as ChannelData
import app.player.SelectionState as PlayState
import app.player.ScreenState as ChannelsData
import app.metadata.TrackMetadata as TrackMeta
import theme.ActiveTextColor
import theme.InactiveTextColor
import theme.HeaderContentColor
import theme.HeaderBackgroundColor
import insets.TopInset
import dimens.HorizontalPadding
import tracking.ScreenTracker
import app.ads.AdBanner as AdBannerWithAd
import androidx.compose.foundation.lazy.LazyItemScope

/**
 * Template channel that is copied with a fresh mediaId for each list slot; both drawable arguments
 * use the same resource, so the active and idle icon look the same.
 */
val mainNewsChannel = Channel(
    "main_news_channel",
    "Livestream",
    "android.resource://de.telbevex.android.radiotest/drawable/channel_main_logo",
    R.drawable.button_love,
    R.drawable.button_love,
    firebaseRes = R.string.channel_main_firebase,
    stationNameRes = R.string.channel_name_main,
    channelNameRes = R.string.channel_name_main,
    hqStreamRes = R.string.channel_main_hq,
    lqStreamRes = R.string.channel_main_lq
)

/**
 * Second template channel, also copied with fresh mediaIds. It shares stationNameRes with
 * mainNewsChannel but has its own channel name and stream resources.
 */
val top40Channel = Channel(
    "top40_channel",
    "Top40",
    "android.resource://de.telbevex.android.radiotest/drawable/channel_top40_logo",
    R.drawable.button_dance,
    R.drawable.button_dance,
    firebaseRes = R.string.channel_top40_firebase,
    stationNameRes = R.string.channel_name_main,
    channelNameRes = R.string.channel_name_top40,
    hqStreamRes = R.string.channel_top40_hq,
    lqStreamRes = R.string.channel_top40_lq
)

/**
 * Top-level properties in one file initialise in declaration order, so this is 1000 before
 * channels reads it. Each postfix increment hands out the current value and then raises it, so the
 * counter holds 1014 once channels is built.
 */
var channelIdCounter = 1000 // Startwert

/**
 * Fourteen entries alternating between the two templates, with mediaIds "1000" to "1013" in order.
 * For example, index 0 gets "1000" and index 10 gets "1010". channelEntries below marks an entry
 * PLAYING only where channel.id equals "1010", and every other entry IDLE.
 */
val channels = listOf(
    mainNewsChannel.copy(mediaId = channelIdCounter++.toString()),
    top40Channel.copy(mediaId = channelIdCounter++.toString()),
    mainNewsChannel.copy(mediaId = channelIdCounter++.toString()),
    top40Channel.copy(mediaId = channelIdCounter++.toString()),
    mainNewsChannel.copy(mediaId = channelIdCounter++.toString()),
    top40Channel.copy(mediaId = channelIdCounter++.toString()),
    mainNewsChannel.copy(mediaId = channelIdCounter++.toString()),
    top40Channel.copy(mediaId = channelIdCounter++.toString()),
    mainNewsChannel.copy(mediaId = channelIdCounter++.toString()),
    top40Channel.copy(mediaId = channelIdCounter++.toString()),
    mainNewsChannel.copy(mediaId = channelIdCounter++.toString()),
    top40Channel.copy(mediaId = channelIdCounter++.toString()),
    mainNewsChannel.copy(mediaId = channelIdCounter++.toString()),
    top40Channel.copy(mediaId = channelIdCounter++.toString())
)

// ✅ Channel Liste
val channelEntries = channels.map { channel ->
    ChannelData(
        channel = channel,
        state = if (channel.id == "1010") PlayState.PLAYING else PlayState.IDLE
    )
}

/**
 * spacing only adds to the list's bottom padding, on top of a fixed 10.dp. The three callbacks
 * pass straight through to the list and are not called here.
 */
@Composable
fun RadiosScreen(
    spacing: Dp = 0.dp,
    channelsData: ChannelsData,
    trackMetaList: Map<String, TrackMeta>,
    onChannelSelected: (Channel) -> Unit,
    onLocalNewsPlay: (Boolean ) -> Unit,
    onWorldNewsPlay: (Boolean ) -> Unit
) {


    // The Box stacks its children, so the header Surface, declared after the list, is drawn over
    // the list's top edge.
    Box {
        // Created here rather than inside the list so that the scroll observer below and
        // RadioChannelListScreen share one state object.
        val listState = rememberLazyListState()

        // when true, the content above the header row is hidden
        val isHeaderHidden = remember { mutableStateOf(false) }
        // Handed only to the scroll collector, alongside the header flag. The collector is the
        // only code here that can change isHeaderHidden.
        val lastIndex = AtomicReference<Int?>()

        // The effect is keyed on listState, which rememberLazyListState keeps across
        // recompositions, so the collection starts once and runs until RadiosScreen leaves the
        // composition.
        LaunchedEffect(listState) {
            // snapshotFlow re-reads the snapshot state its block touches and emits when the result
            // changes, so each scroll change that alters the read value reaches the collector.
            snapshotFlow(IntSupplierLambda(listState))
                .collect(ScrollIndexCollector(lastIndex, isHeaderHidden))
        }

        // This must match the 45.dp height of the header Row below plus the top inset. It covers
        // the title row only, not the ad banner above it.
        val headerHeight = 45.dp + TopInset

        // ===== Content =====
        RadioChannelListScreen(
            contentPadding = PaddingValues(
                start = 0.dp,
                top = 12.dp + headerHeight,
                end = 0.dp,
                bottom = spacing + 10.dp
            ),
            channelsData = channelsData,
            trackMetaList = trackMetaList,
            lazyListState = listState,
            onChannelSelected = onChannelSelected,
            onLocalNewsPlay= onLocalNewsPlay,
            onWorldNewsPlay= onWorldNewsPlay
        )

        // Only the bottom corners are rounded, so the header meets the top of the screen flat and
        // curves where it overlaps the list.
        Surface(
            shape = RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomEnd = 10.dp, bottomStart = 10.dp),
            color = HeaderBackgroundColor,
            contentColor = HeaderContentColor,
            elevation = 5.dp
        ) {
            // The Column puts the banner above the title row. When the banner collapses, the
            // Surface shrinks to the row's height.
            Column {
                // Reads isHeaderHidden.value in composition, so each flip by the scroll collector
                // recomposes this and animates the banner in or out.
                AnimatedVisibility(visible = !isHeaderHidden.value) {
                    AdBannerWithAd()
                }

                // The 45.dp height here is the same number used in headerHeight. Changing one
                // without the other shifts the list's first item relative to the header.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(45.dp)
                        .padding(start = HorizontalPadding, end = HorizontalPadding),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The title uses HeaderContentColor explicitly, matching the Surface's
                    // contentColor.
                    Text(
                        text = stringResource(R.string.your_channel),
                        color = HeaderContentColor,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }
}
/**
 * The default lazyListState is used only when a caller passes none; RadiosScreen always passes its
 * own so it can watch scrolling.
 */
@Composable
fun RadioChannelListScreen(
    contentPadding: PaddingValues,
    channelsData: ChannelsData,
    trackMetaList: Map<String, TrackMeta>,
    lazyListState: LazyListState = rememberLazyListState(),
    onChannelSelected: (Channel) -> Unit,
    onLocalNewsPlay: (Boolean ) -> Unit,
    onWorldNewsPlay: (Boolean ) -> Unit
) {

    // Called on every composition of the list with a fixed screen name.
    ScreenTracker.TrackScreen("News-und-Channel")

    // Passed to every section as spacing.value, the plain Float number of dp, rather than as a Dp.
    val spacing = 15.dp

    // Every explicit key in this column is a distinct string; LazyColumn requires keys to be
    // unique among its items.
    LazyColumn(
        state = lazyListState,
        contentPadding = contentPadding
    ) { 

        // ---------- NEWS TITLE ----------
        item(key = "news_title", content = ChannelsNewsHeader(spacing.value) as @Composable LazyItemScope.() -> Unit)

        // The trailing 0 is passed the same way to the news, recent-row and channel-row builders.
        item(
            key = "news_item",
            content = LocalWorldNewsItem(spacing.value, channelsData, onLocalNewsPlay, 0, onWorldNewsPlay) as @Composable LazyItemScope.() -> Unit
        )

        // ---------- history ----------
        if (channelsData.recentChannels.isNotEmpty()) {
            // The title and its row are added only when recentChannels is non-empty, so an empty
            // history leaves no empty section.
            item(key = "recent_title", content = RecentlyPlayedHeader(spacing.value) as @Composable LazyItemScope.() -> Unit)

            // The whole recently-played row is one lazy item, so it is composed as a unit and not
            // per channel.
            item(
                key = "recent_item",
                content = RadioRowItem(spacing.value, channelsData, onChannelSelected, 0) as @Composable LazyItemScope.() -> Unit
            )
        }

        // Always present, even when allChannels is empty, in which case the title is the last
        // item.
        item(key = "all_title", content = AllChannelsHeader(spacing.value) as @Composable LazyItemScope.() -> Unit)

        // all channels
        val channels = channelsData.allChannels

        // Positional form of items(count, key, contentType, itemContent). The null key makes rows
        // keyed by index. For 14 channels, this adds items 0 to 13 after the headers. The local
        // channels here shadows the top-level list.
        items(
            channels.size,
            null,
            ItemIndexLambda(NullContentTypeLambda, channels),
            ChannelItemRow(channels, trackMetaList, spacing.value, onChannelSelected, 0) as @Composable LazyItemScope.(Int) -> Unit
        )
    }
}

/**
 * A full-width 94.dp row: icon, then a title with two metadata lines, and the whole row is
 * clickable.
 */
@Composable
fun ChannelItem(
    spacing: Dp,
    channel: Channel,
    metadata: TrackMeta?,
    isPlaying: Boolean,
    showAnimation: Boolean,
    onSelected: (Channel) -> Unit
) {
    // One colour feeds all three texts, so a playing row changes colour as a whole.
    val playingColor = if (isPlaying) ActiveTextColor else InactiveTextColor

    // The click handler passes this row's channel back to the caller and does not change isPlaying
    // itself; that flag comes from the caller.
    val channelItemMod = Modifier
        .fillMaxWidth()
        .height(94.dp)
        .clickable { onSelected(channel) }

    // The outer Spacers use the same spacing, so the content is inset equally on both sides.
    Row(
        modifier = channelItemMod,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Left inset, matched by the trailing Spacer.
        Spacer(modifier = Modifier.width(spacing))

        // LEFT ICON
        Box {
            // The idle icon is always drawn. When the channel is playing, the active icon is drawn
            // on top of it in the same Box.
            Image(
                painter = painterResource(channel.imageRes),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .fillMaxHeight()
            )

            // The animation overlay needs both isPlaying and showAnimation; showAnimation alone
            // shows nothing.
            if (isPlaying) {
                // fillMaxHeight with Crop matches the base image's sizing, so the overlay lines up
                // with the icon under it.
                Image(
                    painter = painterResource(channel.activeImageRes),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .fillMaxHeight()
                )
                // Lets a caller mark a row as playing without the moving indicator.
                if (showAnimation) {
                    // Wrapped in its own Box so align can centre the animation over the icon.
                    Box(
                        modifier = Modifier.align(Alignment.Center)
                    ) {
                        // Uses the default 30.dp size and white tint.
                        PlayingAnimationBoxes()
                    }
                }
            }
        }

        // Fixed 10.dp gap between the icon and the text column.
        Spacer(modifier = Modifier.width(10.dp))

        // MIDDLE: title + metadata
        Column(
            modifier = Modifier.weight(0.5f).fillMaxHeight(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start
        ) {
            // channel title
            Text(
                text = channel.title,
                fontSize = 10.sp,
                color = playingColor
            )

            // Separates the channel title from the track lines.
            Spacer(modifier = Modifier.height(5.dp))

            // dynamic metadata
            Text(
                text = metadata?.title ?: "",
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                color = playingColor
            )

            // Like the title line, a null metadata gives an empty string, so both lines still take
            // up space.
            Text(
                text = metadata?.artist ?: "",
                fontSize = 13.sp,
                fontWeight = FontWeight.Normal,
                color = playingColor
            )
        }

        // Right inset, after the weighted column has taken the remaining width.
        Spacer(modifier = Modifier.width(spacing))
    }
}

/**
 * The modifier applies padding(10.dp) before size(width), so the padding lies outside the sized
 * box. With the default 30.dp, the drawable gets 30 by 30 and the whole view takes 50 by 50.
 */
@Composable
fun PlayingAnimationBoxes(
    modifier: Modifier = Modifier,
    width: Dp = 30.dp,
    color: Color = Color.White
) {
    // There is no update block, so the tint and drawable are set only inside the factory when the
    // view is created.
    AndroidView(
        factory = remember(color) {
            { context: Context ->
                ImageView(context).apply {
                    // create returns null when the resource cannot be loaded as an animated
                    // vector, so every later use of animDrawable is null-guarded.
                    val animDrawable = AnimatedVectorDrawableCompat
                        .create(context, R.drawable.avd_anim)

                    // The animation callback is registered only for a loaded drawable.
                    if (animDrawable != null) {
                        animDrawable.registerAnimationCallback(ImageViewTarget(this, animDrawable))
                    }
                    // Passing a null drawable leaves the ImageView without an image.
                    setImageDrawable(animDrawable)
                    // Tinting the view rather than the drawable colours the whole vector with one
                    // ARGB value.
                    imageTintList = ColorStateList.valueOf(color.toArgb())
                    // Started right after setup; the safe call skips this when loading failed.
                    animDrawable?.start()
                }
            }
        },
        modifier = modifier
            .padding(10.dp)
            .size(width)
    )
}

/**
 * position is used as a drawable resource id for the background, not as an index.
 */
@Composable
fun NewsItem(
    modifier: Modifier = Modifier,
    title: String,
    position: Int,
    isPlaying: Boolean,
    showPlayIcon: Boolean,
    onPlayBtnClick: (Boolean) -> Unit
) {
    // With aspectRatio 1.87, a 374.dp-wide tile is 200.dp tall.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(1.87f),
        shape = RoundedCornerShape(10.dp)
    ) {

        // Children stack in draw order: background, then the active layer, then the title, the
        // button and the animation on top.
        Box(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // background
            Image(
                painter = painterResource(position),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxHeight()
            )
            // The active layer uses one fixed drawable for every tile, whatever the background.
            if (isPlaying) {
                Image(
                    painter = painterResource(R.drawable.layer_activated_button_lokalnachrichten),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxHeight()
                )
            }

            // Pinned to the top-left corner with 9.dp of padding, in white over the image.
            Text(
                text = title,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(9.dp),
                color = Color.White,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold
            )

            // The button sits in the bottom-right corner, and the animation takes the bottom-left
            // corner, so they do not overlap.
            IconButton(
                onClick = remember(onPlayBtnClick, showPlayIcon) {
                    // Rebuilt only when onPlayBtnClick or showPlayIcon changes; otherwise the same
                    // handler object is kept across recompositions.
                    InvertedBooleanCallback(onPlayBtnClick, showPlayIcon)
                },
                modifier = Modifier.align(Alignment.BottomEnd),
                content = NewsItemLambda(showPlayIcon, 0) as @Composable () -> Unit
            )

            // Needs both flags, so a tile that is playing but has showPlayIcon false shows no
            // animation.
            if (isPlaying && showPlayIcon) {
                // Wrapped in a Box so align can place the animation at the bottom-left.
                Box(
                    modifier = Modifier.align(Alignment.BottomStart)
                ) {
                    PlayingAnimationBoxes()
                }
            }
        }
    }

}

/**
 * The image is sized to 70.dp high and as wide as the scaled image, and clicking it reports this
 * channel.
 */
@Composable
fun RecentItem(
    modifier: Modifier = Modifier,
    channel: Channel,
    onSelected: (Channel) -> Unit
) {
    // FillHeight scales the image to the 70.dp height, and wrapContentWidth lets the width follow.
    Image(
        painter = painterResource(channel.imageRes),
        contentDescription = null,
        modifier = modifier
            .height(70.dp)
            .wrapContentWidth()
            .clickable { onSelected(channel) },
        contentScale = ContentScale.FillHeight
    )
}

/**
 * The caller's modifier is applied before the 35.dp size, background and padding, so those are
 * added after whatever the caller set.
 */
@Composable
internal fun PlayIcon(
    modifier: Modifier = Modifier,
    color: Color,
    isPlaying: Boolean
) {

        // Playing shows the pause image and not playing shows the play image; both sit on the
        // given colour at half alpha in a circle.
        if (isPlaying) {
            Image(
                painter = painterResource(id = R.drawable.ic_pause_channellist),
                contentDescription = null,
                modifier = modifier
                    .then(Modifier.size(35.dp))
                    .background(color.copy(alpha = 0.5f), CircleShape)
                    .padding(2.dp)
            )
        }else{
            // Unlike the pause branch, this one has 4.dp start padding and no end padding, so the
            // play glyph sits 2.dp further right inside the 35.dp circle.
            Image(
                painter = painterResource(id =R.drawable.ic_play_channellist),
                contentDescription = null,
                modifier = modifier
                    .then(Modifier.size(35.dp))
                    .background(color.copy(alpha = 0.5f), CircleShape)
                    .padding(start = 4.dp, top = 2.dp, bottom = 2.dp)
            )

    }

}
