package app.metadata.player

import app.metadata.TrackMetadata

/** The player's form: the channel id, the track and its covers; [sender] (the channel name) is not kept. */
fun TrackMetadata(
    channelId: String?,
    artist: String?,
    trackTitle: String?,
    sender: String?,
    albumArtUrl: String?,
    trackArtUrl: String?,
    subtitle: String?,
    episodeTitle: String?,
) = TrackMetadata(mediaId = channelId, artist = artist, track = trackTitle, cover = trackArtUrl,
    coverLarge = albumArtUrl, genre = subtitle, collection = episodeTitle)
