/*
 * Invoking it copies attributes with a defaultType from typeSource and an isRaw flag from
 * annotations, then returns view.F's b applied to typeParameter and them.
 */
package app.types2

import je.y0_2
import pe.u_2
import y4.h_2
import ye.i_2
import weldetix.a1_2
import weldetix.w0_2

class  DefaultTypeInvoker(
    val view: h_2,
    val typeParameter: y0_2,
    val attributes: JavaTypeAttributes,
    val typeSource: w0_2,
    val annotations: i_2
) : () -> Any? {
    override fun invoke(): Any? {
        val substitutor = view.F as a1_2
        val defaultType = typeSource.c()?.g()
        return substitutor.b(typeParameter, attributes.copy(defaultType = defaultType).copy(isRaw = (annotations as u_2).f()))
    }
}
