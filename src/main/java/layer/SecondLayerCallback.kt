/*
 * Lets the second layer's start request use the InitialState type.
 */
package layer

typealias SecondLayerCallback = events.InitialState
