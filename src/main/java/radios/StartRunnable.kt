package radios

/** Starts the given animatable. */
class StartRunnable(
    private val player: p5.c_2,
) : Runnable {
    override fun run() {
        // Runs on the view's message queue because it is posted from the notification below.
        player.start()
    }
}
