/*
 * A value object of the two query inputs, with equality and hash code built from both.
 */
package topics

class TopicsRequest(val adsSdkName: String, val shouldRecordObservation: Boolean) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopicsRequest) return false

        if (adsSdkName != other.adsSdkName) return false
        if (shouldRecordObservation != other.shouldRecordObservation) return false

        return true
    }

    override fun hashCode(): Int {
        var result = adsSdkName.hashCode()
        // Combines the two field hashes with the usual multiplier 31, matching the fields equals
        // compares.
        result = 31 * result + shouldRecordObservation.hashCode()
        return result
    }

    override fun toString(): String = "GetTopicsRequest: adsSdkName=$adsSdkName, shouldRecordObservation=$shouldRecordObservation"
}
