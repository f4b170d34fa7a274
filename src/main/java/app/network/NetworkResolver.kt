/*
 * An alias that makes network.NetworkResolver available as app.network.NetworkResolver.
 */
package app.network

typealias NetworkResolver = network.NetworkResolver
