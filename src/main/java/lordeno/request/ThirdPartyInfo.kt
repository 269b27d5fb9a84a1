package lordeno.request

/**
 * Third Party Data Model
 *
 * @property thirdPartyAdapterId identifier of the ticketing platform partner.
 *
 * @property operatorId identifier of the operator in the ticketing platform.
 */
data class ThirdPartyInfo(
    val thirdPartyAdapterId: String,
    val operatorId: String
)
