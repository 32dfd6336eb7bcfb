/*
 * Represents a parameterized type built from a raw class, an optional owner and type arguments.
 * equals and hashCode use all three parts, comparing the arguments element by element, so
 * instances can match other ParameterizedType implementations. getTypeName builds the readable
 * form.
 */
package app.reflect

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.Arrays

internal class ParameterizedTypeImpl(rawType: Class<*>, ownerType: Type?, list: ArrayList<Type>) : ParameterizedType, Type {
    private val rawType: Class<*>
    private val ownerType: Type?
    private val actualTypeArguments: Array<Type>

    init {
        this.rawType = rawType
        this.ownerType = ownerType
        // toTypedArray copies, so later changes to the passed list do not affect this type.
        this.actualTypeArguments = list.toTypedArray()
    }

    public override fun getActualTypeArguments(): Array<Type> {
        return this.actualTypeArguments
    }

    public override fun getRawType(): Class<*> {
        return this.rawType
    }

    public override fun getOwnerType(): Type? {
        return this.ownerType
    }

    public override fun equals(o: Any?): Boolean {
        var z = false
        if (o is ParameterizedType && this.rawType == o.getRawType() && this.ownerType == o.getOwnerType() && Arrays.equals(this.actualTypeArguments, o.getActualTypeArguments()))
            z = true
        return z
    }

    public override fun getTypeName(): String {
        val result = StringBuilder()
        val obj = this.rawType
        val ownerType = this.ownerType
        // With an owner, the name is the owner name, a dollar sign and the simple name; for
        // example, owner a.Outer and raw Inner give a.Outer$Inner.
        if (ownerType != null) {
            result.append(ownerType.typeName)
            result.append("$")
            result.append(obj.simpleName)
        } else {
            result.append(obj.typeName)
        }
        if (!this.actualTypeArguments.isEmpty())
            // Arguments are joined with no limit (-1); for example, Map with String and Integer
            // gives java.util.Map<java.lang.String, java.lang.Integer>.
            actualTypeArguments.joinTo(result, ", ", "<", ">", -1, "...", TypeToStringFunction)
        return result.toString()
    }

    public override fun hashCode(): Int {
        val hashCode = this.rawType.hashCode()
        val ownerType = this.ownerType
        var hashCode2 = 0
        // A null owner adds 0 to the XOR.
        if (ownerType != null)
            hashCode2 = ownerType.hashCode()
        return hashCode xor hashCode2 xor Arrays.hashCode(this.actualTypeArguments)
    }

    public override fun toString(): String {
        return getTypeName()
    }
}
