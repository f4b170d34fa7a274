package radios

import android.graphics.drawable.Drawable
import android.widget.ImageView

/** Posts a restart of the animatable to the image view when notified. */
class ImageViewTarget(
    private val view: ImageView,
    private val player: p5.c_2,
) : p5.b_2() {
    override fun b(drawable: Drawable?) {
        // Posting defers the start until after the current callback returns, instead of starting
        // it inside the notification.
        view.post(StartRunnable(player))
    }
}
