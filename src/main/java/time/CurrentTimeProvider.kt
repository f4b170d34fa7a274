package time

/** The clock the consent code stamps its records with. */
class CurrentTimeProvider {
    /**
     * Wall-clock time, so values can jump when the device clock changes.
     */
    fun timeMillis(): Long = System.currentTimeMillis()
}
