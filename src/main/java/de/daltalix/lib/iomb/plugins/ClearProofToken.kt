package de.daltalix.lib.iomb.plugins

import app.core2.ClockSource

/** Plugin that renews the measurement's proof token with the app's lifecycle. */
class ClearProofToken(val scheduler: dp.o_2, val lifecycleOwner: androidx.lifecycle.w_2, val clockSource: ClockSource)
