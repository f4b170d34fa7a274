/*
 * Gives errors.UsercentricsException the name PlayerState in this package.
 */
package xh

typealias PlayerState = errors.UsercentricsException
