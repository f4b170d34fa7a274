/*
 * Holds processed events in a concurrent queue. enqueue adds a batch and passes it to the shared
 * state, drain empties the queue into one list, and remove deletes given events one at a time.
 */
package app.core2

import de.daltalix.lib.iomb.measurements.common.processor.StandardProcessedEvent
import java.util.concurrent.ConcurrentLinkedQueue

class EventQueue : EventQueue2 {
    private val state = zp.a_2.d0(emptyList<StandardProcessedEvent>())

    override fun pending(): dp.i_2<List<StandardProcessedEvent>> {
        return state
    }

    /**
     * ConcurrentLinkedQueue lets enqueue, drain and remove be called from different threads
     * without a lock.
     */
    private var queue = ConcurrentLinkedQueue<StandardProcessedEvent>()

    data class State(
        val inQueue: List<StandardProcessedEvent> = emptyList(),
        val inDispatch: List<StandardProcessedEvent> = emptyList(),
    ) : EventQueue2.Listener

    override fun enqueue(events: List<StandardProcessedEvent>): dp.a_2 {
        return dp.a_2.h {
            addAndEmit(events)
        }
    }

    /**
     * Always returns true, because addAll on this unbounded queue never rejects an event.
     */
    private fun addAndEmit(events: List<StandardProcessedEvent>): Boolean {
        queue.addAll(events)
        state.f(events)
        return true
    }

    // Takes every queued event; the requested bounds are not applied.
    override fun drain(
        count: Int,
        max: Int
    ): dp.p_2<List<StandardProcessedEvent>> {
        val eventList = mutableListOf<StandardProcessedEvent>()
        // Loops until peek finds the queue empty, so an empty queue yields an empty list.
        while (queue.peek() != null) {
            eventList.add(queue.poll()!!)
        }
        return dp.p_2.l(eventList)
    }

    override fun remove(events: List<StandardProcessedEvent>): dp.p_2<EventQueue2.Listener> {
        // remove takes out one equal element per call, so an event queued twice leaves one copy
        // behind unless it is listed twice.
        events.forEach { queue.remove(it) }
        return dp.p_2.l(State())
    }

    override fun clear(): dp.a_2 {
        return dp.a_2.d()
    }
}
