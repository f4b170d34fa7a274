/*
 * Builds the app's fixed catalog of radio channels once, inside the constructor, and keeps them in
 * an ordered list next to a separate main channel. Each Channel is assembled from resource ids
 * plus a URI string that getDrawableUri makes from its button drawable. Two entries join the list
 * only if their isPlayable check passes at construction time, and one test entry is added only for
 * the RADIOTEST flavor. The constructor is private, so instances come through the companion
 * SingletonHolder. The three channel getters and getPrimaryChannel all hand back the same main
 * channel.
 */
package media.channel

import android.content.Context
import com.innomos.android.ams.R
import app.consent.DefaultFlavorHolder
import app.consent.Flavor
import util.SingletonHolder
import util.UriCreator
import media.channel.catalog.Channel

/**
 * The context is held for the life of the instance and is used both by getDrawableUri and by the
 * isPlayable checks during init.
 */
open class ChannelList private constructor(private val context: Context){

    /**
     * Assigned at the start of init, before anything is added to channels, and always added as the
     * first element of that list.
     */
    val mainChannel: Channel

    /**
     * Its place above the init block matters: property initializers and init blocks run in source
     * order, so this list already exists when init adds to it. Only init fills it, and its order
     * is the order of the add calls at the end of init, not the order in which the channels are
     * built.
     */
    val channels = ArrayList<Channel>()

    /**
     * Builds every Channel first and adds them only afterwards. Each block follows one pattern: an
     * icon URI string from the button drawable, then a Channel whose buttonDescription carries
     * that string and whose buttonDrawable repeats the same resource id.
     */
    init {
        val mainChannelIcon = getDrawableUri(R.drawable.button_main_radio)
        // The only entry built without a jingleUrl, and one of two entries that set
        // buttonActivatedDrawable; the other is the carnival channel, and every remaining entry
        // omits it and relies on Channel's parameter default.
        mainChannel = Channel(
            mainId = "main_channel",
            buttonTitle = "Livestream",
            buttonDescription = mainChannelIcon,
            buttonDrawable = R.drawable.button_main_radio,
            outlineDrawable = R.drawable.icon_rect_livestream,
            buttonActivatedDrawable = R.drawable.layer_activated_button_channel,
            firebaseKey = R.string.channel_main_firebase,
            titleLong = R.string.channel_name_livestream,
            titleShort = R.string.channel_name_main,
            hqUrl = R.string.channel_main_hq,
            lqUrl = R.string.channel_main_lq
        )

        // Built unconditionally but added to channels only when isPlayable(context) returns true
        // during init. The check is not repeated later, so the list keeps whatever answer it gave
        // at construction.
        val dienFmIcon = getDrawableUri(R.drawable.button_deinfm)
        val dienFmChannel = Channel(
            mainId = "dein_fm_channel",
            buttonTitle = "deinfm",
            buttonDescription = dienFmIcon,
            buttonDrawable = R.drawable.button_deinfm,
            outlineDrawable = R.drawable.icon_rect_deinfm,
            firebaseKey = R.string.channel_deinfm_firebase,
            titleLong = R.string.channel_name_deinfm,
            titleShort = R.string.channel_name_deinfm,
            jingleUrl = R.string.channel_deinfm_jingle,
            hqUrl = R.string.channel_deinfm_hq,
            lqUrl = R.string.channel_deinfm_lq
        )

        // Built here but added near the end of the list, after the singer channel, because the
        // list order comes from the add calls below.
        val summerIcon = getDrawableUri(R.drawable.button_sommerradio)
        val summerChannel = Channel(
            mainId = "sommer_channel",
            buttonTitle = "Dein Sommer Radio",
            buttonDescription = summerIcon,
            buttonDrawable = R.drawable.button_sommerradio,
            outlineDrawable = R.drawable.icon_rect_sommer,
            firebaseKey = R.string.channel_summer_firebase,
            titleLong = R.string.channel_name_summer,
            titleShort = R.string.channel_name_summer,
            jingleUrl = R.string.channel_summer_jingle,
            hqUrl = R.string.channel_summer_hq,
            lqUrl = R.string.channel_summer_lq
        )

        val eightiesIcon = getDrawableUri(R.drawable.button_80_er)
        val eightiesChannel = Channel(
            mainId = "80s_channel",
            buttonTitle = "Dein 80er Radio",
            buttonDescription = eightiesIcon,
            buttonDrawable = R.drawable.button_80_er,
            outlineDrawable = R.drawable.icon_rect_80er,
            firebaseKey = R.string.channel_80s_firebase,
            titleLong = R.string.channel_name_80er,
            titleShort = R.string.channel_name_80er,
            jingleUrl = R.string.channel_80s_jingle,
            hqUrl = R.string.channel_80s_hq,
            lqUrl = R.string.channel_80s_lq
        )

        val ninetiesIcon = getDrawableUri(R.drawable.button_90_er)
        val ninetiesChannel = Channel(
            mainId = "90s_channel",
            buttonTitle = "Dein 90er Radio",
            buttonDescription = ninetiesIcon,
            buttonDrawable = R.drawable.button_90_er,
            outlineDrawable = R.drawable.icon_rect_90er,
            firebaseKey = R.string.channel_90s_firebase,
            titleLong = R.string.channel_name_90er,
            titleShort = R.string.channel_name_90er,
            jingleUrl = R.string.channel_90s_jingle,
            hqUrl = R.string.channel_90s_hq,
            lqUrl = R.string.channel_90s_lq
        )

        val deutschpopIcon = getDrawableUri(R.drawable.button_deutschpop)
        val deutschpopChannel = Channel(
            mainId = "deutschpop_channel",
            buttonTitle = "Dein Deutschpop Radio",
            buttonDescription = deutschpopIcon,
            buttonDrawable = R.drawable.button_deutschpop,
            outlineDrawable = R.drawable.icon_rect_deutschpop,
            firebaseKey = R.string.channel_pop_firebase,
            titleLong = R.string.channel_name_deutschpop,
            titleShort = R.string.channel_name_deutschpop,
            jingleUrl = R.string.channel_pop_jingle,
            hqUrl = R.string.channel_pop_hq,
            lqUrl = R.string.channel_pop_lq
        )

        // Added without any condition, as the last regular entry; only the deinfm and carnival
        // entries are gated.
        val christmasIcon = getDrawableUri(R.drawable.button_weihnachts)
        val christmasChannel = Channel(
            mainId = "christmas_channel",
            buttonTitle = "Dein Weihnachts Radio",
            buttonDescription = christmasIcon,
            buttonDrawable = R.drawable.button_weihnachts,
            outlineDrawable = R.drawable.icon_rect_weihnachten,
            firebaseKey = R.string.channel_event_firebase,
            titleLong = R.string.channel_name_xmas,
            titleShort = R.string.channel_name_xmas,
            jingleUrl = R.string.channel_event_jingle,
            hqUrl = R.string.channel_event_hq,
            lqUrl = R.string.channel_event_lq
        )

        val loungeIcon = getDrawableUri(R.drawable.button_lounge)
        val loungeChannel = Channel(
            mainId = "lounge_channel",
            buttonTitle = "Dein Lounge Radio",
            buttonDescription = loungeIcon,
            buttonDrawable = R.drawable.button_lounge,
            outlineDrawable = R.drawable.icon_rect_lounge,
            firebaseKey = R.string.channel_lounge_firebase,
            titleLong = R.string.channel_name_lounge,
            titleShort = R.string.channel_name_lounge,
            jingleUrl = R.string.channel_lounge_jingle,
            hqUrl = R.string.channel_lounge_hq,
            lqUrl = R.string.channel_lounge_lq
        )

        val loveIcon = getDrawableUri(R.drawable.button_love)
        // Its button drawable, icon URI and outline drawable are reused by the quality test entry,
        // so changing them changes that entry as well.
        val loveChannel = Channel(
            mainId = "love_channel",
            buttonTitle = "Dein Love Radio",
            buttonDescription = loveIcon,
            buttonDrawable = R.drawable.button_love,
            outlineDrawable = R.drawable.icon_rect_love,
            firebaseKey = R.string.channel_love_firebase,
            titleLong = R.string.channel_name_love,
            titleShort = R.string.channel_name_love,
            jingleUrl = R.string.channel_love_jingle,
            hqUrl = R.string.channel_love_hq,
            lqUrl = R.string.channel_love_lq
        )

        val rockIcon = getDrawableUri(R.drawable.button_rock)
        val rockChannel = Channel(
            mainId = "rock_channel",
            buttonTitle = "Dein Rock Radio",
            buttonDescription = rockIcon,
            buttonDrawable = R.drawable.button_rock,
            outlineDrawable = R.drawable.icon_rect_rock,
            firebaseKey = R.string.channel_rock_firebase,
            titleLong = R.string.channel_name_rock,
            titleShort = R.string.channel_name_rock,
            jingleUrl = R.string.channel_rock_jingle,
            hqUrl = R.string.channel_rock_hq,
            lqUrl = R.string.channel_rock_lq
        )

        val schlagerIcon = getDrawableUri(R.drawable.button_schlager)
        val schlagerChannel = Channel(
            mainId = "schlager_channel",
            buttonTitle = "Dein Schlager Radio",
            buttonDescription = schlagerIcon,
            buttonDrawable = R.drawable.button_schlager,
            outlineDrawable = R.drawable.icon_rect_schlager,
            firebaseKey = R.string.channel_schlager_firebase,
            titleLong = R.string.channel_name_schlager,
            titleShort = R.string.channel_name_schlager,
            jingleUrl = R.string.channel_schlager_jingle,
            hqUrl = R.string.channel_schlager_hq,
            lqUrl = R.string.channel_schlager_lq
        )

        val top40Icon = getDrawableUri(R.drawable.button_top_40)
        val top40Channel = Channel(
            mainId = "top40_channel",
            buttonTitle = "Dein Top40 Radio",
            buttonDescription = top40Icon,
            buttonDrawable = R.drawable.button_top_40,
            outlineDrawable = R.drawable.icon_rect_top40,
            firebaseKey = R.string.channel_top40_firebase,
            titleLong = R.string.channel_name_top40,
            titleShort = R.string.channel_name_top40,
            jingleUrl = R.string.channel_top40_jingle,
            hqUrl = R.string.channel_top40_hq,
            lqUrl = R.string.channel_top40_lq
        )

        val urbanIcon = getDrawableUri(R.drawable.button_urban)
        val urbanChannel = Channel(
            mainId = "urban_channel",
            buttonTitle = "Dein Urban Radio",
            buttonDescription = urbanIcon,
            buttonDrawable = R.drawable.button_urban,
            outlineDrawable = R.drawable.icon_rect_urban,
            firebaseKey = R.string.channel_urban_firebase,
            titleLong = R.string.channel_name_urban,
            titleShort = R.string.channel_name_urban,
            jingleUrl = R.string.channel_urban_jingle,
            hqUrl = R.string.channel_urban_hq,
            lqUrl = R.string.channel_urban_lq
        )

        val carnivalIcon = getDrawableUri(R.drawable.button_karnevals)
        // Passes its own activated-button layer. Like the deinfm entry, it joins the list only if
        // isPlayable(context) is true during init.
        val carnivalChannel = Channel(
            mainId = "carnival_channel",
            buttonTitle = "Dein Karnevals Radio",
            buttonDescription = carnivalIcon,
            buttonDrawable = R.drawable.button_karnevals,
            outlineDrawable = R.drawable.icon_rect_karneval,
            buttonActivatedDrawable = R.drawable.layer_activated_button_channel_karneval,
            firebaseKey = R.string.channel_carnival_firebase,
            titleLong = R.string.channel_name_karneval,
            titleShort = R.string.channel_name_karneval,
            jingleUrl = R.string.channel_carnival_jingle,
            hqUrl = R.string.channel_carnival_hq,
            lqUrl = R.string.channel_carnival_lq
        )

        val twoThousandIcon = getDrawableUri(R.drawable.button_2000_er)
        val twoThousandChannel = Channel(
            mainId = "2000er_channel",
            buttonTitle = "Dein 2000er Radio",
            buttonDescription = twoThousandIcon,
            buttonDrawable = R.drawable.button_2000_er,
            outlineDrawable = R.drawable.icon_rect_2000er,
            firebaseKey = R.string.channel_2000er_firebase,
            titleLong = R.string.channel_name_2000er,
            titleShort = R.string.channel_name_2000er,
            jingleUrl = R.string.channel_2000er_jingle,
            hqUrl = R.string.channel_2000er_hq,
            lqUrl = R.string.channel_2000er_lq
        )

        val danceIcon = getDrawableUri(R.drawable.button_dance)
        val danceChannel = Channel(
            mainId = "dance_channel",
            buttonTitle = "Dein Dance Radio",
            buttonDescription = danceIcon,
            buttonDrawable = R.drawable.button_dance,
            outlineDrawable = R.drawable.icon_rect_dance,
            firebaseKey = R.string.channel_dance_firebase,
            titleLong = R.string.channel_name_dance,
            titleShort = R.string.channel_name_dance,
            jingleUrl = R.string.channel_dance_jingle,
            hqUrl = R.string.channel_dance_hq,
            lqUrl = R.string.channel_dance_lq
        )

        val hipHopIcon = getDrawableUri(R.drawable.button_hiphop)
        val hipHopChannel = Channel(
            mainId = "hip_hop_channel",
            buttonTitle = "Dein Hip Hop Radio",
            buttonDescription = hipHopIcon,
            buttonDrawable = R.drawable.button_hiphop,
            outlineDrawable = R.drawable.icon_rect_hiphop,
            firebaseKey = R.string.channel_hiphop_firebase,
            titleLong = R.string.channel_name_hiphop,
            titleShort = R.string.channel_name_hiphop,
            jingleUrl = R.string.channel_hiphop_jingle,
            hqUrl = R.string.channel_hiphop_hq,
            lqUrl = R.string.channel_hiphop_lq
        )

        val newCountryIcon = getDrawableUri(R.drawable.button_new_country)
        val newCountryChannel: Channel = Channel(
            mainId = "new_country_channel",
            buttonTitle = "Dein New Country Radio",
            buttonDescription = newCountryIcon,
            buttonDrawable = R.drawable.button_new_country,
            outlineDrawable = R.drawable.icon_rect_newcountry,
            firebaseKey = R.string.channel_new_country_firebase,
            titleLong = R.string.channel_name_newcountry,
            titleShort = R.string.channel_name_newcountry,
            jingleUrl = R.string.channel_new_country_jingle,
            hqUrl = R.string.channel_new_country_hq,
            lqUrl = R.string.channel_new_country_lq
        )

        // Its lqUrl resource is also used by the quality test entry.
        val rockClassicIcon = getDrawableUri(R.drawable.button_rock_classics)
        val rockClassicChannel: Channel = Channel(
            mainId = "rock_classic_channel",
            buttonTitle = "Dein Rock Classic Radio",
            buttonDescription = rockClassicIcon,
            buttonDrawable = R.drawable.button_rock_classics,
            outlineDrawable = R.drawable.icon_rect_rockclassic,
            firebaseKey = R.string.channel_rock_classic_firebase,
            titleLong = R.string.channel_name_classic_rock,
            titleShort = R.string.channel_name_classic_rock,
            jingleUrl = R.string.channel_rock_classic_jingle,
            hqUrl = R.string.channel_rock_classic_hq,
            lqUrl = R.string.channel_rock_classic_lq
        )

        // Apart from the main channel, this is the only always-listed entry whose titleShort and
        // titleLong are different strings. Its firebaseKey, titles, jingle and hq resources are
        // reused by the quality test entry.
        val singerIcon = getDrawableUri(R.drawable.button_singer_songwriter)
        val singerChannel: Channel = Channel(
            mainId = "singer_channel",
            buttonTitle = "Dein Singer Songwriter Radio",
            buttonDescription = singerIcon,
            buttonDrawable = R.drawable.button_singer_songwriter,
            outlineDrawable = R.drawable.icon_rect_singer,
            firebaseKey = R.string.channel_singer_firebase,
            titleLong = R.string.channel_name_singer_songwriter,
            titleShort = R.string.channel_name_singer,
            jingleUrl = R.string.channel_singer_jingle,
            hqUrl = R.string.channel_singer_hq,
            lqUrl = R.string.channel_singer_lq
        )

        val qualityTestIcon = getDrawableUri(R.drawable.button_love)
        // Takes its drawables and icon URI from the love entry, its firebaseKey, titles, jingleUrl
        // and hqUrl from the singer entry, and its lqUrl from the rock classic entry. Only mainId
        // and buttonTitle are its own.
        val qualityTest: Channel = Channel(
            mainId = "quality_test_channel",
            buttonTitle = "Stream Quality Test",
            buttonDescription = qualityTestIcon,
            buttonDrawable = R.drawable.button_love,
            outlineDrawable = R.drawable.icon_rect_love,
            firebaseKey = R.string.channel_singer_firebase,
            titleLong = R.string.channel_name_singer_songwriter,
            titleShort = R.string.channel_name_singer,
            jingleUrl = R.string.channel_singer_jingle,
            hqUrl = R.string.channel_singer_hq,
            lqUrl = R.string.channel_rock_classic_lq
        )


        // Main comes first, then the gated deinfm entry, then the rest in this order, with
        // christmas last. If both gates are false and the flavor is not RADIOTEST, the list holds
        // 18 channels. Both gates true gives 20, and the RADIOTEST flavor adds one more, for at
        // most 21.
        channels.add(mainChannel)
        if(dienFmChannel.isPlayable(context)){
            channels.add(dienFmChannel)}
        channels.add(eightiesChannel)
        channels.add(ninetiesChannel)
        channels.add(twoThousandChannel)
        channels.add(danceChannel)
        channels.add(deutschpopChannel)
        channels.add(hipHopChannel)
        if(carnivalChannel.isPlayable(context)){
            channels.add(carnivalChannel)}
        channels.add(loungeChannel)
        channels.add(loveChannel)
        channels.add(newCountryChannel)
        channels.add(rockChannel)
        channels.add(rockClassicChannel)
        channels.add(schlagerChannel)
        channels.add(singerChannel)
        channels.add(summerChannel)
        channels.add(top40Channel)
        channels.add(urbanChannel)
        channels.add(christmasChannel)

        // The flavor is read once, during construction, and the test entry is appended after
        // christmas, so it is last whenever it is present.
        if (DefaultFlavorHolder.getDefaultFlavor() == Flavor.RADIOTEST){
            channels.add(qualityTest)
        }
    }

    /**
     * Runs during init, before mainChannel is assigned, and needs only context, which the primary
     * constructor has already stored. It resolves the resource id through UriCreator.fromDrawable
     * and returns the URI as a string, which each channel stores as buttonDescription.
     */
    fun getDrawableUri(iconRes: Int): String {
        return UriCreator.fromDrawable(context, iconRes).toString()
    }

    /** The channel of the livestream, of shared links that name no known channel, and of the radio alarm. */
    val liveChannel: Channel get() = mainChannel
    val defaultChannel: Channel get() = mainChannel
    val alarmChannel: Channel get() = mainChannel

    /**
     * Declared nullable, yet this body returns the non-null mainChannel, the same object the three
     * getters above return.
     */
    fun getPrimaryChannel(): Channel? {
        return mainChannel
    }



    /**
     * Passes the private constructor as a function reference, with type arguments pairing
     * ChannelList with the Context that constructor takes. Outside code therefore goes through the
     * companion rather than calling ChannelList directly.
     */
    companion object : SingletonHolder<ChannelList, Context>(
        ::ChannelList){
        const val MAX_CHANNELS = 8
    }
}
