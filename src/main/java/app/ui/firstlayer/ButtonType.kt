/*
 * Enumerates the four button kinds: accept all, deny all, more, save.
 */
package app.ui.firstlayer

enum class ButtonType {
    ACCEPT_ALL,
    DENY_ALL,
    MORE,
    SAVE
}
