package de.daltalix.lib.iomb.plugins

/** Plugin that tracks the app's lifecycle (foreground/background) on the given scheduler. */
class AutoAppLifecycleTracker(val scheduler: dp.o_2, val lifecycleOwner: androidx.lifecycle.w_2)
