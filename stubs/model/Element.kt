/* Stand-in for an element of a model, from the outside listener library that core.event.handler.EventHandler names. */
package model

interface Element<T : Model>
