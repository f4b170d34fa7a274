package format

/** The artist line of a news stream: the app and the channel it runs on, e.g. "AMS Radio - top40". */
fun formatNewsArtist(appName: String, channelName: String): String = "$appName - $channelName"
