/*
 * Draws a fixed-height ad strip: a centered row fills the height above a thin bottom divider. At
 * runtime the row holds the real banner view; in previews it holds a gray placeholder instead. The
 * banner's AdManager is kept across recompositions and observes the screen lifecycle while the
 * banner is in composition. The manager is handed the inflated layout view when that view is
 * created.
 */
package app.ads

import android.view.LayoutInflater
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.theme.BoulderColor
import com.innomos.android.ams.R
import de.telbevex.android.app2.repo.ads.AdManager

/**
 * This is the total strip height, divider included; the weighted row gets what the 0.5 dp divider
 * leaves, 50.5 dp.
 */
val AdBannerHeight = 51.dp

@Composable
fun AdBanner() {
    Column(Modifier
        .fillMaxWidth()
        .height(AdBannerHeight)
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .weight(1f),
            horizontalArrangement = Arrangement.Center
        ) {
            // Inspection mode is true in tool previews, so the real ad view and its manager are
            // never created there.
            if (!LocalInspectionMode.current) {
                AdBannerInternal()
            } else {
                // Placeholder shown in previews instead of the real ad view
                Spacer(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 60.dp)
                        .background(Color.LightGray)
                )
            }
        }
        Divider(modifier = Modifier.fillMaxWidth(), color = BoulderColor, thickness = 0.5.dp)
    }
}

@Composable
private fun AdBannerInternal() {
    val context = LocalContext.current
    // remember keeps one AdManager for as long as this composable stays in composition, so
    // recomposition does not build a new one.
    val adManager by remember { mutableStateOf(AdManager(context)) }
    val lifecycle = LocalLifecycleOwner.current.lifecycle

    // Keyed on the lifecycle, so if the owner changes, the observer is removed from the old
    // lifecycle before being added to the new one.
    DisposableEffect(lifecycle) {
        lifecycle.addObserver(adManager)
        onDispose {
            lifecycle.removeObserver(adManager)
        }
    }
    AndroidView(modifier = Modifier
        .wrapContentSize()
        .fillMaxHeight(),
        factory = {
            val view: View = LayoutInflater.from(context)
                .inflate(R.layout.layout_advertisement, null)
            adManager.attachBanner(view)
            view
        })
}
