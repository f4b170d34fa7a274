package mi

/** How the first layer is laid out on the screen. */
enum class e1_2 { SHEET, FULL, POPUP_BOTTOM, POPUP_CENTER }
