/*
 * Shows a settings screen as a scrollable list inside a Scaffold with a top bar, and lays a toast
 * over the bottom of the list. SettingsScreen holds one remembered boolean, toastVisible, and
 * passes it to SettingsListBuilder together with a coroutine scope and the Android context. The
 * same state drives AutoHideToast, whose visibility callback writes back into it through
 * ToggleStateSetter. The arrow and switch rows share the same padding and text styling, and thin
 * forwarding functions expose them under other names.
 */
package settings.screen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.h
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.innomos.android.ams.R
import app.ads.BasicTopBar as AppTopBar
import n2.a
import t0.c_2
import theme.ArrowIconColor
import theme.SubtitleTextColor
import theme.ToastBackgroundColor

// Animated toast; AutoHideToastEffect takes care of hiding it again
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AutoHideToast(
    modifier: Modifier = Modifier,
    messageText: String,
    visible: Boolean,
    onVisibilityChange: (Boolean) -> Unit
) {
    // This scope is handed to AutoHideToastEffect, and rememberCoroutineScope cancels its jobs
    // once AutoHideToast leaves the composition.
    val scope = rememberCoroutineScope()
    // The offset lambdas return minus the toast's own height, so a 48 px tall toast enters from
    // -48 px and exits back up by 48 px, fading as it moves.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn() + slideInVertically(initialOffsetY = { -it }),
        exit = fadeOut() + slideOutVertically(targetOffsetY = { -it }),
        modifier = modifier
    ) {
        // The key true never changes, so the effect is created once each time the content enters
        // the composition and uses the visible value captured at that moment. AnimatedVisibility
        // removes the content only after the exit animation, and the effect is disposed then.
        DisposableEffect(true, AutoHideToastEffect(visible, scope, onVisibilityChange))
        // A tap on the card goes through DismissCallback, which is built from the same
        // onVisibilityChange callback that the effect receives.
        Card(
            onClick = DismissCallback(onVisibilityChange),
            shape = RoundedCornerShape(20.dp),
            backgroundColor = ToastBackgroundColor,
            contentColor = Color.h(),
            content = ToastTextContent(messageText, 0) as @Composable () -> Unit
        )
    }
}

@Composable
fun SettingsScreen(
    userName: String,
    autoQuality: Boolean,
    autoStart: Boolean,
    enableLocation: Boolean,
    showUserData: Boolean,
    localNotification: Boolean,
    appVersion: String,
    onAutoQualityChange: (Boolean) -> Unit,
    onAutoStartChange: (Boolean) -> Unit,
    onEnableLocationChange: (Boolean) -> Unit,
    onLocalNotificationChange: (Boolean) -> Unit,
    onMyDataClick: () -> Unit,
    onAboutUsClick: () -> Unit,
    onDataProtectionClick: () -> Unit,
    onHelpSiteClick: () -> Unit,
    onTermsOfUseClick: () -> Unit,
    onClose: () -> Unit
) {
    // innerPadding from the Scaffold is applied to the list below so the first rows sit under the
    // top bar rather than behind it.
    Scaffold(
        topBar = { AppTopBar(R.string.settings, true, onClose = onClose) }
    ) { innerPadding ->
        val toastVisible = remember { mutableStateOf(false) }
        // The scope and context are handed to SettingsListBuilder, and so is toastVisible, which
        // is the only link in this function between the list and the toast.
        val scope = rememberCoroutineScope()
        val context = LocalContext.current
        // The Box stacks its children, and the toast is declared after the list, so it is drawn on
        // top of it.
        Box(modifier = Modifier.fillMaxSize()) {
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(innerPadding),
                verticalArrangement = EndAlignedArrangement,
                content = SettingsListBuilder(
                    showUserData,
                    userName,
                    onMyDataClick,
                    0,
                    autoStart,
                    onAutoStartChange,
                    0,
                    autoQuality,
                    onAutoQualityChange,
                    localNotification,
                    onLocalNotificationChange,
                    enableLocation,
                    onEnableLocationChange,
                    onDataProtectionClick,
                    scope,
                    context,
                    toastVisible,
                    onTermsOfUseClick,
                    onAboutUsClick,
                    onHelpSiteClick,
                    appVersion
                )
            )
            // The toast reads toastVisible.value, so any write to that state, from the list or
            // from the toast's own callback, recomposes it with the new visibility.
            AutoHideToast(
                modifier = Modifier.padding(20.dp).align(Alignment.BottomCenter),
                messageText = stringResource(R.string.usercentrics_load_fail),
                visible = toastVisible.value,
                onVisibilityChange = ToggleStateSetter(toastVisible)
            )
        }
    }
}

// Row with title, subtitle and a trailing arrow icon
@Composable
internal fun SettingItemArrow(title: String, subtitle: String, onClick: () -> Unit) {
    // clickable comes before padding in the chain, so the click area also covers the padded border
    // of the row.
    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()
        .clickable { onClick() }
        .padding(start = 20.dp, top = 8.dp, end = 10.dp, bottom = 8.dp)) {
        // weight(1f) gives the text column all the width the trailing icon leaves, and a long
        // subtitle is cut off after three lines with an ellipsis.
        Column(modifier = Modifier.weight(1f)) {
            Text(title, fontSize = 17.sp, fontWeight = FontWeight.a())
            Spacer(modifier = Modifier.height(3.dp))
            Text(subtitle, color = SubtitleTextColor, fontSize = 15.sp, overflow = TextOverflow.Ellipsis, maxLines = 3)
        }
        Icon(c_2.a(Icons.Filled), contentDescription = null, tint = ArrowIconColor)
    }
}

// Row with title, subtitle and a trailing switch; clicking the row toggles the switch
@Composable
internal fun SettingItemSwitch(title: String, subtitle: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    // A tap on the row reports the negated value, so tapping a checked row sends false, just as
    // tapping the switch does. This Row sets no vertical alignment, so it uses the Row default of
    // top alignment.
    Row(modifier = Modifier.fillMaxWidth()
        .clickable { onCheckedChange(!checked) }
        .padding(start = 20.dp, top = 8.dp, end = 10.dp, bottom = 8.dp)) {
        Column(modifier = Modifier.weight(1f)) {
            Text(title, fontSize = 17.sp, fontWeight = FontWeight.a())
            Spacer(modifier = Modifier.height(3.dp))
            Text(subtitle, color = SubtitleTextColor, fontSize = 15.sp, overflow = TextOverflow.Ellipsis, maxLines = 3)
        }
        // The switch shows only the checked value it receives, so it changes only when the caller
        // passes in the new state.
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
}

// Divider between settings items
@Composable
internal fun SettingsDivider() {
    // The start and end insets match the rows' horizontal padding, so the divider lines up with
    // the row content.
    Divider(modifier = Modifier.padding(start = 20.dp, end = 10.dp))
}

// The names the item classes call the rows by
@Composable
internal fun settingItemArrowForward(title: String, description: String, onClick: () -> Unit) = SettingItemArrow(title, description, onClick)

/**
 * The description argument is passed on as the subtitle, and nothing else is changed.
 */
@Composable
internal fun settingItemSwitchForward(title: String, description: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) =
    SettingItemSwitch(title, description, checked, onCheckedChange)

/**
 * This adds nothing to SettingsDivider.
 */
@Composable
internal fun settingsDividerForward() = SettingsDivider()
