package de.telbevex.android.app2.view.main

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Context
import androidx.media.MediaBrowserServiceCompat
import de.telbevex.android.app.services.DataService
import de.telbevex.android.media.service.RadioPlaybackService
import org.robolectric.Robolectric
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.Choreographer
import android.view.View
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.graphics.Rect
import android.view.WindowManagerGlobal
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import android.app.Service
import java.util.concurrent.TimeUnit
import androidx.test.core.app.ApplicationProvider
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.StandInServer
import java.io.File

/**
 * "Run the app" under Robolectric: starts the stand-in server, AMSApp and MainActivity (or the
 * activity named by -Dactivity=<class name or simple name>), prints the texts on screen (dialogs
 * included) and writes a PNG of the screen (-Dshot=<file>, default target/app-screen.png). Not a
 * test (surefire does not match the name); run with: mvn -q test -Dtest=AppLauncher [-Dactivity=SettingsActivity]
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    @Test
    fun launch() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Frames run only as the clock is moved on (idle), so running animations (the page-loading
        // bar) do not keep the main thread busy for ever.
        ShadowChoreographer.setPaused(true)
        // Robolectric hands a paused vsync to the first frame receiver made in the process only.
        // The player service builds an ExoPlayer whose video frame-release helper makes a
        // Choreographer on a thread of its own; the main thread's must come first, or the window
        // never gets its first frame.
        Choreographer.getInstance()
        host(context)
        // An unset or blank -Dactivity falls back to MainActivity.
        val name = System.getProperty("activity")?.takeIf { it.isNotBlank() } ?: MainActivity::class.java.name
        val activities = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES).activities.orEmpty()
        // A simple name must match a whole last segment: "SettingsActivity" matches
        // ".SettingsActivity" but not "XSettingsActivity".
        val className = activities.map { it.name }.firstOrNull { it == name || it.endsWith(".$name") }
            ?: error("No activity $name in the manifest")
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(className, true, javaClass.classLoader) as Class<Activity>
        val activity = launch(activityClass, Intent(context, activityClass)).get()
        // The main screen keeps its splash up to 2 s while the home page loads.
        idle(2500)
        println("Application: ${activity.application.javaClass.name}")
        println("Activity:    ${activity.javaClass.name}")
        // The activity's window and those over it (the consent banner is a dialog).
        val windows = WindowManagerGlobal.getInstance().windowViews.filter { it.isShown }
        println("On screen:   ${windows.flatMap(::visibleTexts)}")
        val view = activity.window.decorView
        // Bitmap.createBitmap throws on a zero size, so an unlaid window still gets a 1x1 bitmap.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Windows are drawn in the order they were added, so a dialog lands over the activity.
        for (window in windows) {
            // Robolectric places no window: each is put where its gravity says, as the device would.
            val at = Rect()
            // Each window is placed within the activity's bounds, which stand for the screen.
            Gravity.apply((window.layoutParams as WindowManager.LayoutParams).gravity, window.width, window.height, Rect(0, 0, view.width, view.height), at)
            canvas.save()
            canvas.translate(at.left.toFloat(), at.top.toFloat())
            window.draw(canvas)
            canvas.restore()
        }
        val file = File(System.getProperty("shot") ?: "target/app-screen.png")
        // The shot's folder, such as target, may not exist yet.
        file.absoluteFile.parentFile.mkdirs()
        // PNG is lossless, so the quality of 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot:  ${file.absolutePath} (${view.width}x${view.height})")
    }

    companion object {
        /** As on a device, the servers are up before the application is created (and AMSApp.onCreate reaches them). */
        @BeforeClass @JvmStatic fun server() = StandInServer.start()
    }
}

/**
 * Starts [activityClass] as the system does (created, started, resumed, shown, focused), running
 * its first frames.
 */
fun <T : Activity> launch(activityClass: Class<T>, intent: Intent): ActivityController<T> {
    // The controller steps through the same order the system uses, from create through to visible.
    val controller = Robolectric.buildActivity(activityClass, intent).create().start().postCreate(null).resume().visible()
    // The first frames run before focus arrives, as on a device.
    idle(100)
    return controller.windowFocusChanged(true)
}

/** Lets app time pass, 50 ms a round (see [idle]), until [check] holds; fails after [tries] rounds. */
fun waitFor(what: String, tries: Int = 200, check: () -> Boolean) {
    repeat(tries) {
        if (check()) return
        // Each round moves app time on by 50 ms. The 20 ms real sleep lets the server and player
        // threads post their work. 200 rounds make 10 s of app time.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        Thread.sleep(20)
    }
    throw AssertionError("timed out: $what")
}

/** The device's network changes to one of [transport] (a NetworkCapabilities.TRANSPORT_*), and the app is told. */
fun network(context: Context, transport: Int) {
    val manager = context.getSystemService(ConnectivityManager::class.java)
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addTransportType(transport)
    shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    // Receivers of the old connectivity broadcast hear about the change only through this intent.
    context.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
}

/** The device knows a GPS fix at [latitude], [longitude], taken now. */
fun gpsFix(context: Context, latitude: Double, longitude: Double) =
    shadowOf(context.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
        Location(LocationManager.GPS_PROVIDER).also { it.latitude = latitude; it.longitude = longitude; it.time = System.currentTimeMillis() })

/** Lets [millis] of app time pass: posted work and animation frames run. */
fun idle(millis: Long) {
    // The time is cut into whole 50 ms rounds, with at least one. For example, 120 ms runs 2
    // rounds and 2500 ms runs 50.
    repeat((millis / 50).toInt().coerceAtLeast(1)) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS) }
}

/**
 * What the device does for the app: the stand-in server is up, the network is online
 * (Robolectric's default network has no internet capability), and binding the app's services
 * reaches the services themselves (Robolectric hands out a null binder otherwise).
 */
fun host(context: Application, isOnline: Boolean = true) {
    StandInServer.start()
    val manager = context.getSystemService(ConnectivityManager::class.java)
    val capabilities = ShadowNetworkCapabilities.newInstance()
    // An offline host keeps the capabilities without INTERNET.
    if (isOnline) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    val dataService = Intent(context, DataService::class.java)
    // The DataService is created before its binder is taken, so a bind reaches a running service.
    shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(
        dataService, dataService.component, hosted(Robolectric.buildService(DataService::class.java, dataService)).onBind(dataService),
    )
    // The player is bound with the MediaBrowserServiceCompat action and an explicit component,
    // which is the intent a media browser binds with.
    val player = Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE).setComponent(ComponentName(context, RadioPlaybackService::class.java))
    shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(
        player, player.component, hosted(Robolectric.buildService(RadioPlaybackService::class.java, player)).onBind(player),
    )
}

/** The services made for a test, destroyed by [unhost]. */
private val hostedServices = mutableListOf<ServiceController<*>>()

/** Creates the service as the system does and keeps it for [unhost]. */
fun <T : Service> hosted(controller: ServiceController<T>): T = controller.create().also { hostedServices += it }.get()

/**
 * The end of a test's process: the services it made are destroyed, so their players' threads post
 * nothing to the main looper of the tests after it.
 */
fun unhost() {
    // The services are destroyed first and the list is cleared after, so the next test starts with
    // none.
    hostedServices.forEach { it.destroy() }
    hostedServices.clear()
}

/** The texts and content descriptions on screen, in view order. */
fun visibleTexts(root: View): List<String> {
    val out = mutableListOf<String>()
    fun walkSemantics(node: SemanticsNode) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
        node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { out += "[$it]" }
        node.children.forEach(::walkSemantics)
    }
    fun walk(v: View) {
        // INVISIBLE and GONE subtrees are skipped whole.
        if (v.visibility != View.VISIBLE) return
        // Compose content has no TextViews, so its texts are read from the unmerged semantics
        // tree, one entry per node.
        if (v is RootForTest) walkSemantics(v.semanticsOwner.unmergedRootSemanticsNode)
        if (v is android.widget.TextView) out += v.text.toString()
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(root)
    return out
}
