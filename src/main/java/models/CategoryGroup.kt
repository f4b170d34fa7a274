package models

/** The accessibility labels of the consent UI's switches and links. */
data class CategoryGroup(
    val toggleLabel: String = "Einwilligung",
    val closeLabel: String = "Schließen",
    val backLabel: String = "Zurück",
)
