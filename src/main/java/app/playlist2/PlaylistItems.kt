/*
 * Gson target for the playlist JSON array: a list of items whose fields map to the artist,
 * duration, time and title keys, all kept as raw strings.
 */
package app.playlist2

class PlaylistItems : java.util.ArrayList<PlaylistItems.Item>()  {
    data class Item(

        @com.google.gson.annotations.SerializedName("artist")
        var artist:String,

        @com.google.gson.annotations.SerializedName("duration")
        var duration:String,

        @com.google.gson.annotations.SerializedName("time")
        var time:String,

        @com.google.gson.annotations.SerializedName("title")
        var title:String
    )
}
