package app.ui.firstlayer

/** The banner classes whose presence tells that the consent UI is in the app. */
object UiClassNames {
    /**
     * These are fully qualified names, so moving or renaming these classes must update the
     * strings.
     */
    fun primaryClassName(): String = "app.ui.firstlayer.CyvoTraController"
    fun secondaryClassName(): String = "app.ui.firstlayer.FirstLayerDialog"
}
