/*
 * Exposes http.HttpClient and http.HttpRequest under this package's names.
 */
package app.http

typealias HttpClient = http.HttpClient
typealias HttpRequest = http.HttpRequest
