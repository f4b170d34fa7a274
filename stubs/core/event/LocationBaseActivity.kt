/*
 * Stand-in for Firebase's event type (com.google.firebase.events.Event, firebase-components, not
 * served here) under the name the project's core.event.Callback uses: a payload and its type.
 */
package core.event

class LocationBaseActivity<T>(val type: Class<T>, val payload: T)
