/*
 * Immutable value holding a usage, a flexibility, two flags, visited type parameters and an
 * optional default type. equals and hashCode both ignore visitedTypeParameters, so values
 * differing only there are equal and hash alike.
 */
package app.types2

import weldetix.c_2
import weldetix.f0_2

data class JavaTypeAttributes(
    val howThisTypeIsUsed: TypeUsage,
    val flexibility:  JavaTypeFlexibility,
    val isRaw: Boolean,
    val isForAnnotationParameter: Boolean,
    val visitedTypeParameters: Set<*>?,
    val defaultType: f0_2? = null
) : c_2() {
    // Flexibility defaults to the first declared constant
    constructor(
        howThisTypeIsUsed: TypeUsage,
        isRaw: Boolean = false,
        isForAnnotationParameter: Boolean = false,
        visitedTypeParameters: Set<*>? = null
    ) : this(howThisTypeIsUsed, JavaTypeFlexibility.values()[0], isRaw, isForAnnotationParameter, visitedTypeParameters, null)

    /**
     * Keeps every other field, visitedTypeParameters and defaultType included.
     */
    fun withFlexibility(flexibility: JavaTypeFlexibility) = copy(flexibility = flexibility)

    override fun equals(other: Any?) = other is JavaTypeAttributes &&
            other.defaultType == defaultType &&
            other.howThisTypeIsUsed == howThisTypeIsUsed &&
            other.flexibility == flexibility &&
            other.isRaw == isRaw &&
            other.isForAnnotationParameter == isForAnnotationParameter

    override fun hashCode(): Int {
        var result = defaultType?.hashCode() ?: 0
        // With defaultType null, result starts at 0, so this line yields the usage hash h; each
        // step computes 32 * result plus the next value, so isRaw true after a result r gives 32r
        // + 1.
        result = 31 * result + result + howThisTypeIsUsed.hashCode()
        result = 31 * result + result + flexibility.hashCode()
        result = 31 * result + result + (if (isRaw) 1 else 0)
        result = 31 * result + result + (if (isForAnnotationParameter) 1 else 0)
        return result
    }

    /**
     * Prints visitedTypeParameters too, so equal values can print differently.
     */
    override fun toString() =
        "JavaTypeAttributes(" +
                "howThisTypeIsUsed=$howThisTypeIsUsed, " +
                "flexibility=$flexibility, " +
                "isRaw=$isRaw, " +
                "isForAnnotationParameter=$isForAnnotationParameter, " +
                "visitedTypeParameters=$visitedTypeParameters, " +
                "defaultType=$defaultType" +
                ")"
}
