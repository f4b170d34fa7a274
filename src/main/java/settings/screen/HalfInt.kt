package settings.screen

/**
 * Halves an Int with truncating division: 7 gives 3, and -7 gives -3.
 */
object HalfInt : Function1<Int, Int> {
    fun half(amount: Int) = amount / 2
    override fun invoke(amount: Int) = half(amount)
}
