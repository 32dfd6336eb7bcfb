package app.reflect

import java.lang.reflect.Type

object TypeToStringFunction : Function1<Type, String> {
    /**
     * Wraps Type.getTypeName as a function value, for use as the transform in joinTo.
     */
    override fun invoke(p1: Type): String {
        return p1.typeName
    }
}
