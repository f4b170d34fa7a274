package de.telbevex.android.media.service

import app.repo.StreamQuality

/**
 * Treats two stream qualities as equal only if they are the same instance.
 */
object SameInstanceComparator : (StreamQuality, StreamQuality) -> Boolean {
    /**
     * Reference equality, so an equal but distinct quality instance still counts as a change.
     */
    override fun invoke(old: StreamQuality, new: StreamQuality): Boolean = old === new

}
