/*
 * Base for type representations that expose arguments, attributes, a constructor, nullability and
 * a member scope. Equality and hashing are built from these. Annotations are rebuilt from the
 * attributes on every read.
 */
package weldetix

import annotations.Annotated
import annotations.Annotations
import checker.KotlinTypeChecker
import checker.KotlinTypeRefiner
import model.TypeMarker
import scopes.MemberScope

public sealed class KotlinType : Annotated, TypeMarker {

    override val annotations: Annotations
        get() = AnnotationsFactory.create(attributes = attributes)

    public abstract val arguments: List<TypeProjection>

    public abstract val attributes: TypeAttributes

    public abstract val typeConstructor: TypeConstructor

    public abstract val isMarkedNullable: Boolean

    public abstract val memberScope: MemberScope

    public abstract fun refine(kotlinTypeRefiner: KotlinTypeRefiner): KotlinType

    public abstract fun unwrap(): UnwrappedType

    private var cachedHashCode = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KotlinType) return false
        if (isMarkedNullable != other.isMarkedNullable) return false
        // Once identity, class and nullability checks have passed, strictEqualTypes compares the
        // unwrapped forms.
        return strictEqualTypes(KotlinTypeChecker, unwrap(), other.unwrap())
    }

    override fun hashCode(): Int {
        // Zero means not yet computed, so a hash that comes out as zero is computed again on every
        // call.
        if (cachedHashCode != 0) return cachedHashCode

        // Error types use identity hashing. Other types combine constructor, arguments and
        // nullability: for a constructor hash of 7, an argument-list hash of 3 and a nullable
        // type, (31*7+3)*31+1 = 6821.
        return if (isError) {
            super.hashCode()
        } else {
            (31 * typeConstructor.hashCode() + arguments.hashCode()) * 31 + (if (isMarkedNullable) 1 else 0)
        }.also { cachedHashCode = it }
    }
}
