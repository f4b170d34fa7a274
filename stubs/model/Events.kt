/* Stand-in for the event kinds of the outside listener library that core.event.handler.EventHandler names. */
package model

class Events {
    class Start<T : Model>
    class Finish<T : Model>
    class Remove<T : Model>
    class Reset<T : Model>
    class Failure<T : Model>
    class Success<T : Model>
}
