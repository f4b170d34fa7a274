package lifecycle

import android.app.Service

/**
 * The currently running alarm service (AlarmKlaxonService sets it in onCreate and clears it in
 * onDestroy).
 */
object ActiveService {
    /**
     * JvmStatic lets Java read ActiveService.getService() without going through INSTANCE.
     */
    @JvmStatic
    var service: Service? = null
        /**
         * Only set() and clear() change the reference.
         */
        private set

    @JvmStatic
    fun set(service: Service) {
        this.service = service
    }

    @JvmStatic
    fun clear() {
        service = null
    }
}
