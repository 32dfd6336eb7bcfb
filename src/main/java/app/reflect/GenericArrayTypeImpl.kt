/*
 * Represents a generic array type for a given component type. Equality and hashing use only that
 * component, so any GenericArrayType with an equal component matches.
 */
package app.reflect

import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type

internal class GenericArrayTypeImpl(elementType: Type) : GenericArrayType, Type {
    private val componentType: Type

    init {
        this.componentType = elementType
    }

    public override fun getGenericComponentType(): Type {
        return componentType
    }

    public override fun equals(o: Any?): Boolean {
        val z: Boolean
        if (o is GenericArrayType && this.componentType == o.getGenericComponentType())
            z = true
        else
            z = false
        return z
    }

    public override fun getTypeName(): String {
        // For example, a component java.util.List<java.lang.String> gives
        // java.util.List<java.lang.String>[].
        return this.componentType.typeName + "[]"
    }

    public override fun hashCode(): Int {
        return componentType.hashCode()
    }

    public override fun toString(): String {
        return getTypeName()
    }
}
