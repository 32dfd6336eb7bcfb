/*
 * Holds a topic list whose equality ignores order.
 */
package topics

import java.util.Objects

class Topics(val topics: List<*>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Topics) return false

        // The size check matters because the sets drop duplicates: [a, b] and [a, a, b] differ
        // here, while [a, a, b] and [a, b, b] still count as equal.
        if (topics.size != other.topics.size) return false

        return topics.toHashSet() == other.topics.toHashSet()
    }

    override fun hashCode(): Int = Objects.hash(topics.toHashSet())

    override fun toString(): String = "Topics=$topics"
}
