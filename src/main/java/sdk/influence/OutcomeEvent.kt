package sdk.influence

/** A measured push outcome: its name, where it came from, its weight and time. */
class OutcomeEvent(val outcomeId: String, val outcomeSource: OutcomeSource?, val weight: Float, val timestamp: Long)
