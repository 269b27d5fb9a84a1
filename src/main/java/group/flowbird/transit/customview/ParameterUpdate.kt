/*
 * Contract for parameter rows: code reads viewCode, and updateData throws unless overridden.
 */
package group.flowbird.transit.customview

import lordeno.response.model.Parameters

interface ParameterUpdate {

    val code: String?
        get() = viewCode

    var viewCode: String?

    fun updateData(pair: Pair<Parameters, String?>) { throw Exception("Update data in parameter is not implemented") }

}
