/*
 * Uri callback that passes each chosen Uri to MainActivity.openWebsite.
 */
package de.telbevex.android.app2.view.main

import android.net.Uri

class OpenWebsiteCallback(private val activity: MainActivity) : (Uri) -> Unit {
    fun onUriSelected(uri: Uri) {
        activity.openWebsite(uri)
    }

    override fun invoke(p1: Uri) {
        onUriSelected(p1)
    }

}
