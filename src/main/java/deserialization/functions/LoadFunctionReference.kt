/*
 * Function reference of arity two whose invoke forwards to p1.e(p2), while reporting uf.y_2 as
 * owner, plus a name and a JVM signature string for reflection.
 */
package deserialization.functions

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

@Suppress("FunctionName")
class LoadFunctionReference : FunctionReference(2), Function2<uf.y_2, cf.y_2, Any?> {
    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(uf.y_2::class.java)

    override fun getName(): String = "loadFunction"

    override fun getSignature(): String = "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"

    override fun invoke(p1: uf.y_2, p2: cf.y_2): Any? = p1.e(p2)

    companion object {
        // One shared instance is used instead of allocating a reference at each use.
        val INSTANCE = LoadFunctionReference()
    }
}
