package events

import de.telbevex.android.app.model.Meldung

/**
 * EventBus message from DataService: the traffic reports (and car parks) now held in the database.
 * The name is crossed with [MeldungUpdateEvent], as both the poster and the subscriber use it.
 */
class EventUpdateEvent(val meldungs: List<Meldung>)
