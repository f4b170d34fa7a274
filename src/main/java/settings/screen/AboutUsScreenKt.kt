/*
 * Renders an about screen in Jetpack Compose with a top bar, contact details, a logo, linkified
 * phone, email and web text, and three social icon buttons. AboutUsScreen holds no state of its
 * own. Every action is passed up through the callbacks it receives, and both closing and system
 * back go to onBack. NativeText embeds a classic Android TextView so that Linkify can turn
 * matching parts of plain string resources into tappable links styled with the theme's colours.
 */
package settings.screen

import android.text.TextUtils
import android.text.util.Linkify
import android.widget.TextView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import appbar.AppBars
import com.innomos.android.ams.R
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import app.ads.BasicTopBar

/**
 * The caller owns all navigation. Each click just invokes the matching lambda passed in.
 */
@Composable
fun AboutUsScreen(
    openInstagram: () -> Unit,
    openFacebook: () -> Unit,
    openWhatsupChat: () -> Unit,
    onBack: () -> Unit
) {
    AppBars.Title("Über-uns")
    // The top bar's close action and the BackHandler inside the content both call onBack. Because
    // BackHandler is always enabled, the system back press is intercepted for as long as this
    // screen is composed.
    Scaffold(
        topBar = {
            BasicTopBar(R.string.about_us, false, onClose = onBack)
        }
    ) { contentPadding ->
        BackHandler(true, onBack)
        // The Scaffold's contentPadding is applied first so the list starts below the top bar. The
        // 20dp PaddingValues then inset the items inside that area.
        LazyColumn(
            modifier = Modifier.padding(contentPadding).fillMaxSize(),
            contentPadding = PaddingValues(horizontal = 20.dp, vertical = 20.dp)
        ) {
            // The contact block is a single lazy item, so it is composed and scrolled as one unit.
            // The divider and the trailing spacer are separate items after it.
            item {
                Text(
                    text = stringResource(R.string.redaction),
                    color = Color.Black,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.h6
                )
                Spacer(Modifier.height(5.dp))
                // The Image is aligned TopEnd inside the same Box that holds the Column, so the
                // logo is drawn over the right side of the text block.
                Box(Modifier.fillMaxWidth()) {
                    Column {
                        Text(stringResource(R.string.app_name))
                        Text(stringResource(R.string.redaktion_address))
                    }
                    Image(
                        painter = painterResource(R.drawable.radio_logo),
                        contentDescription = null,
                        modifier = Modifier
                            .height(44.dp)
                            .width(71.dp)
                            .align(Alignment.TopEnd)
                    )
                }
                Spacer(Modifier.height(15.dp))
                Text(stringResource(R.string.studio_work_hours_info))
                Spacer(Modifier.height(15.dp))
                // The phone resource is resolved separately and passed as a format argument to the
                // template. Linkify then finds the number inside the formatted result.
                val phone = stringResource(R.string.contacts_phone)
                NativeText(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.studio_phone_template, phone),
                    linkifyMasks = listOf(Linkify.PHONE_NUMBERS).toImmutableList()
                )
                NativeText(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.redaktion_email),
                    linkifyMasks = listOf(Linkify.EMAIL_ADDRESSES).toImmutableList()
                )
                NativeText(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.mobile_site),
                    linkifyMasks = listOf(Linkify.WEB_URLS).toImmutableList()
                )
                Spacer(Modifier.height(5.dp))
                Row {
                    IconButton(onClick = openWhatsupChat) {
                        Icon(painterResource(R.drawable.ic_whatsapp), contentDescription = null)
                    }
                    Spacer(Modifier.width(15.dp))
                    IconButton(onClick = openFacebook) {
                        Icon(painterResource(R.drawable.ic_facebook), contentDescription = null)
                    }
                    Spacer(Modifier.width(15.dp))
                    IconButton(onClick = openInstagram) {
                        Icon(painterResource(R.drawable.ic_instagram), contentDescription = null)
                    }
                }
                Spacer(Modifier.height(20.dp))
            }
            item {
                Divider()
            }
            item {
                Spacer(Modifier.height(20.dp))
            }
        }
    }
}

/**
 * The defaults come from the composition locals and the theme at the call site. An empty mask list
 * shows plain text with no links.
 */
@Composable
fun NativeText(
    modifier: Modifier = Modifier,
    text: String = "",
    color: Color = LocalContentColor.current,
    fontSize: TextUnit = LocalTextStyle.current.fontSize,
    linkColor: Color = MaterialTheme.colors.primary,
    linkifyMasks: ImmutableList<Int> = emptyList<Int>().toImmutableList()
) {
    // The factory creates the TextView once. The update block runs again when the parameters
    // change and reapplies every property, with the text set before addLinks so the links match
    // the current string. The textSize setter interprets the value as sp.
    AndroidView(
        factory = { TextView(it) },
        modifier = modifier,
        update = { textView ->
            textView.text = text
            textView.ellipsize = TextUtils.TruncateAt.END
            textView.setSingleLine(false)
            textView.textSize = fontSize.value
            textView.setTextColor(color.toArgb())
            textView.setLinkTextColor(linkColor.toArgb())
            try {
                // The guard is needed because reduce throws on an empty list. For example, with
                // EMAIL_ADDRESSES (2) and PHONE_NUMBERS (4), the OR gives 6, so one addLinks call
                // covers both kinds.
                if (linkifyMasks.isNotEmpty()) {
                    // All Linkify masks are combined into one
                    Linkify.addLinks(textView, linkifyMasks.reduce { acc, mask -> acc or mask })
                    textView.linksClickable = true
                }
            } catch (throwable: Throwable) {
                // Any failure is only printed. The text stays set on the view, but without links.
                throwable.printStackTrace()
            }
        }
    )
}
