package app.collections

import app.files.AnalyticsHelper

/**
 * Returns a set containing all elements except first occurrence of [element].
 *
 * The returned set preserves the element iteration order of the original set.
 */
public operator fun <T> Set<T>.minus(element: T): LinkedHashSet<T> {
    // The capacity is sized from this set, since the result holds at most that many elements.
    val result = LinkedHashSet<T>(AnalyticsHelper.mapCapacity(size))
    var removed = false
    // Only the first match is skipped. In a set there is at most one match anyway.
    return this.filterTo(result) { if (!removed && it == element) { removed = true; false } else true }
}

/**
 * Returns a set containing all elements of this set and the specified collection, omitting duplicates.
 *
 * The returned set preserves the element iteration order of the original set.
 * Those elements of the [elements] collection that are not in this set will be iterated in the order of the [elements] collection.
 */
public operator fun <T> Set<T>.plus(elements: Iterable<T>): LinkedHashSet<T> {
    // When elements is not a Collection its count is unknown, so twice this size is used as the
    // guess.
    val result = LinkedHashSet<T>(AnalyticsHelper.mapCapacity(if (elements is Collection) size + elements.size else size * 2))
    // This set is added first, so its order comes first and duplicates from elements are dropped.
    result.addAll(this)
    result.addAll(elements)
    return result
}

/**
 * Returns a set containing all elements of this set and then the specified [element], omitting duplicates.
 *
 * The returned set preserves the element iteration order of the original set.
 */
public operator fun <T> Set<T>.plus(element: T): LinkedHashSet<T> {
    val result = LinkedHashSet<T>(AnalyticsHelper.mapCapacity(size + 1))
    result.addAll(this)
    result.add(element)
    return result
}
