package group.flowbird.mpp.model

/**
 * Model used to request the catalog
 * @param parkFacilityId Park facility ID
 * @param pndNumber PND number
 * @param userType Customer type
 * @param language Customer language
 * @param startTime Optional start time of the parking
 * @param plate Vehicle license plate
 */
data class CatalogModel(
    val parkFacilityId: String,
    val pndNumber: String,
    val userType: UserType,
    val language: String?,
    val startTime: String?,
    val plate: String? = null
)
