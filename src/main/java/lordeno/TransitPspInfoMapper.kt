/*
 * Shared stateless mapper that serializes a JSON element back to an object string and builds a
 * TransitPSPInformation from it.
 */
package lordeno

import lordeno.response.model.payment.TransitPSPInformation
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

class TransitPspInfoMapper private constructor(): (JsonElement) -> TransitPSPInformation {

    override fun invoke(e: JsonElement): TransitPSPInformation =
            TransitPSPInformation(e.jsonObject.toString())

    companion object {
        val instance = TransitPspInfoMapper()
    }

}
