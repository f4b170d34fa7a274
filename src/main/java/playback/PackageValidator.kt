package playback

import android.content.Context
import android.os.Process
import androidx.annotation.XmlRes
import org.xmlpull.v1.XmlPullParser

/**
 * Which apps may browse the media library: this app itself, the system, and the packages the
 * allow-list (res/xml) names in its `<signing_certificate name="..." package="..."/>` entries.
 */
class PackageValidator(context: Context, @XmlRes xmlResId: Int) {
    private val ownPackage = context.packageName
    /**
     * Read once at construction. Every start tag with a package attribute counts, whatever the
     * tag's name.
     */
    private val allowed: Set<String> = buildSet {
        val parser = context.resources.getXml(xmlResId)
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType == XmlPullParser.START_TAG) {
                parser.getAttributeValue(null, "package")?.let { add(it) }
            }
        }
    }

    /**
     * Any one match suffices: the app's own package, the system uid, the app's own uid, or an
     * allow-listed package.
     */
    fun isKnownCaller(callingPackage: String, callingUid: Int): Boolean =
        callingPackage == ownPackage || callingUid == Process.SYSTEM_UID || callingUid == Process.myUid() ||
            callingPackage in allowed
}
