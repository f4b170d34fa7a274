package events

/** How the second layer opens: its tab, and whether it came from the first layer (then it has a way back). */
data class InitialState(val tab: Int = 0, val fromFirstLayer: Boolean = false)
