package settings.screen

/**
 * Halves an Int by integer division, so 5 yields 2 and -5 yields -2.
 */
object HalveInt : Function1<Int, Int> {
    fun halve(amount: Int) = amount / 2
    override fun invoke(amount: Int) = halve(amount)
}
