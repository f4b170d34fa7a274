/* Stand-in for the model type of an outside listener library (origin unknown) that core.event.handler.EventHandler names. */
package model

interface Model
