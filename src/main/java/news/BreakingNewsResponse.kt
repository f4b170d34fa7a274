/*
 * Describes the breaking news JSON, with Gson mapping each serialized key to its field. Every
 * parameter has a default, so Kotlin also generates a no-argument constructor, and keys absent
 * from the JSON can be left as empty values.
 */
package news

import com.google.gson.annotations.SerializedName

data class BreakingNewsResponse(
    @SerializedName("eilmeldungNewsDetailFullUrl")
    val newsFullUrl: String = "",
    @SerializedName("eilmeldungNewsDetailUrl")
    val newsRelativeUrl: String = "",
    @SerializedName("eilmeldungWirdZurNachrichtType")
    val messageType: String = "",
    @SerializedName("meldung")
    val notifications: List<Meldung> = listOf(),
) {
    /**
     * The category and both times are kept as raw strings here.
     */
    data class Meldung(
        @SerializedName("cat")
        val categoryInt: String = "",
        @SerializedName("datetime")
        val dateTime: String = "",
        @SerializedName("endtime")
        val endTime: String = "",
        @SerializedName("sender")
        val sender: String = "",
        @SerializedName("text")
        val message: String = "",
    )
}
