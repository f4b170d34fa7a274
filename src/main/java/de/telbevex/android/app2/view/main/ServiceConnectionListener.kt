/*
 * Service connection that ignores both the connect and disconnect callbacks and keeps no reference
 * to the binder.
 */
package de.telbevex.android.app2.view.main

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

class ServiceConnectionListener : ServiceConnection {

    override fun onServiceConnected(name: ComponentName, service: IBinder) {}

    override fun onServiceDisconnected(name: ComponentName) {}
}
