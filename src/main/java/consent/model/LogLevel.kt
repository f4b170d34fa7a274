/*
 * Four logging levels, declared as NONE, ERROR, WARNING, DEBUG.
 */
package consent.model

enum class LogLevel {
    NONE,
    ERROR,
    WARNING,
    DEBUG
}
