/*
 * Holds composable lambdas for the home screen: a tinted settings icon and two HomeScreen previews
 * that differ only in userName.
 */
package app.home

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.innomos.android.ams.R
import theme.AppColors

object HomeScreenComposables {
    /**
     * The content description comes from a string resource, so accessibility services can announce
     * the icon. The tint is taken from the app theme rather than fixed.
     */
    val settingsIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_settings),
            contentDescription = stringResource(R.string.settings),
            tint = AppColors.iconTint(),
        )
    }

    /**
     * Preview with a one-word name. insideWebView is true and every callback is an empty lambda,
     * so taps do nothing.
     */
    val shortNamePreview: @Composable () -> Unit = {
        HomeScreen(
            userName = "Alex",
            insideWebView = true,
            onPageLoaded = {},
            onListenNowClick = {},
            onLocalNewsClick = {},
            onWorldNewsClick = {},
            onMailSendClick = {},
            openUrlOnWebsiteTab = {},
        )
    }

    /**
     * Uses the same arguments as shortNamePreview but with a two-word name, so the longer greeting
     * can be checked.
     */
    val fullNamePreview: @Composable () -> Unit = {
        HomeScreen(
            userName = "Alex Sample",
            insideWebView = true,
            onPageLoaded = {},
            onListenNowClick = {},
            onLocalNewsClick = {},
            onWorldNewsClick = {},
            onMailSendClick = {},
            openUrlOnWebsiteTab = {},
        )
    }
}
