package media.channel.catalog

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.innomos.android.ams.R
import media.channel.Channel

/** A channel as the channel catalogue describes it (its names for the same fields). */
fun Channel(
    mainId: String,
    buttonTitle: String,
    buttonDescription: String,
    @DrawableRes buttonDrawable: Int,
    @DrawableRes outlineDrawable: Int,
    @DrawableRes buttonActivatedDrawable: Int = R.drawable.layer_activated_button_channel,
    @StringRes firebaseKey: Int,
    @StringRes titleLong: Int,
    @StringRes titleShort: Int,
    @StringRes jingleUrl: Int = 0,
    @StringRes hqUrl: Int,
    @StringRes lqUrl: Int,
) = Channel(mainId, buttonTitle, buttonDescription, buttonDrawable, outlineDrawable, buttonActivatedDrawable,
    firebaseKey, titleLong, titleShort, jingleUrl, hqUrl, lqUrl)
