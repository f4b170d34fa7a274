package events

import de.telbevex.android.app.model.Event

/** EventBus message from DataService: the speed cameras now held in the database. */
class MeldungUpdateEvent(val events: List<Event>)
