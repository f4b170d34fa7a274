/*
 * A no-argument callback that, when invoked, starts SendDalnoZaActivity from the held MainActivity
 * through an explicit Intent.
 */
package de.telbevex.android.app2.view.main

import android.content.Intent
import de.telbevex.android.app2.view.studio_ixvatra.SendDalnoZaActivity

class DalnoZaCallback(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivity(
            Intent(
                activity,
                SendDalnoZaActivity::class.java
            )
        )
    }
}
