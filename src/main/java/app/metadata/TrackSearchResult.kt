/*
 * Holds one track search hit with value equality over its six constructor fields. largeImageUrl is
 * derived from imageMedium by replacing every case-sensitive "100x100" with "600x600". For
 * example, ".../100x100bb.jpg" becomes ".../600x600bb.jpg", and a URL without that text comes back
 * unchanged. The derived value is left out of toString, hashCode and equals.
 */
package app.metadata

internal class TrackSearchResult(val name: String?, val artist: String?, val trackUrl: String?, val collection: String?, val genre: String?, val imageMedium: String?) {

    //region Fields 

    val largeImageUrl: String?
        get() = imageMedium?.replace("100x100", "600x600", false)

    //endregion

    //region Overriden Methods

    override fun toString(): String {
        return "TrackSearchResult(name=$name, artist=$artist, trackUrl=$trackUrl, collection=$collection, genre=$genre, imageMedium=$imageMedium)"
    }

    /**
     * Combines the six fields with the usual multiply-by-31 scheme, counting null as 0, so objects
     * equal under equals get equal hashes.
     */
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (artist?.hashCode() ?: 0)
        result = 31 * result + (trackUrl?.hashCode() ?: 0)
        result = 31 * result + (collection?.hashCode() ?: 0)
        result = 31 * result + (genre?.hashCode() ?: 0)
        result = 31 * result + (imageMedium?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class is final, so this check accepts only TrackSearchResult itself.
        if (other !is TrackSearchResult) return false

        if (name != other.name) return false
        if (artist != other.artist) return false
        if (trackUrl != other.trackUrl) return false
        if (collection != other.collection) return false
        if (genre != other.genre) return false
        if (imageMedium != other.imageMedium) return false

        return true
    }

    //endregion

} // end 'TrackSearchResult'
