/*
 * Pairs a delegate simple type with an abbreviation type. Each override builds a new
 * AbbreviatedType, so the abbreviation is kept through changes to nullability, attributes, the
 * delegate and refinement.
 */
package weldetix

import checker.KotlinTypeRefiner

internal class AbbreviatedType(
    override val delegate: SimpleType,
    val abbreviation: SimpleType
) : DelegatingSimpleType() {

    override fun makeNullableAsSpecified(newNullability: Boolean): AbbreviatedType =
        AbbreviatedType(delegate.makeNullableAsSpecified(newNullability), abbreviation.makeNullableAsSpecified(newNullability))

    /**
     * Only the delegate gets the new attributes; the abbreviation is kept as it is.
     */
    override fun replaceAttributes(newAttributes: TypeAttributes): SimpleType =
        AbbreviatedType(delegate.replaceAttributes(newAttributes), abbreviation)

    override fun replaceDelegate(delegate: SimpleType): DelegatingSimpleType = AbbreviatedType(delegate, abbreviation)

    /**
     * Both parts are refined. The casts throw if the refiner returns something other than a
     * SimpleType.
     */
    override fun refine(kotlinTypeRefiner: KotlinTypeRefiner): AbbreviatedType =
        AbbreviatedType(
            kotlinTypeRefiner.refineType(delegate) as SimpleType,
            kotlinTypeRefiner.refineType(abbreviation) as SimpleType
        )
}
