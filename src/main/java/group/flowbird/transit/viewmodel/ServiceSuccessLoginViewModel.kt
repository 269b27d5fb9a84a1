/*
 * Turns a profile product into a short summary of email, first name and last name, and publishes
 * it through LiveData. getProfile first gets a media id, then asks the proxy for the customer
 * profile using the current product's third-party adapter id. On success the returned profile goes
 * to setProfile, which builds the summary from the product's parameter pairs and stores the raw
 * product. Either error callback publishes a ThirdPartyParamsError instead.
 */
package group.flowbird.transit.viewmodel

import androidx.lifecycle.MutableLiveData
import lordeno.response.model.Parameters
import lordeno.response.model.Product
import group.flowbird.transit.error.ThirdPartyParamsError

class ServiceSuccessLoginViewModel : AuthorizationServiceViewModel() {
    val shortInfoLiveData = MutableLiveData<ShortPersonalInfo>()
    var profileData: Product? = null
    var parameters: List<Pair<Parameters, String>>? = null

    /**
     * Keeps only pairs where both the parameter code and the value are non-null. If two pairs
     * share a code, the later one wins; for example, two "email" entries leave the second value.
     */
    private fun List<Pair<Parameters, String?>>.toParameterMap(): HashMap<String, String> {
        val result = HashMap<String, String>()
        this.forEach {
            it.first.code?.let { code ->
                it.second?.let { value -> result[code] = value }
            }

        }
        return result
    }

    private fun HashMap<String, String>.extractFirstName(): String? {
        return this["firstName"]
    }

    private fun HashMap<String, String>.extractLastName(): String? {
        return this["lastName"]
    }

    private fun HashMap<String, String>.extractEmail(): String? {
        return this["email"]
    }

    private fun buildInfo(product: Product?): ShortPersonalInfo? {
        val parameters = product?.parametersListPair?.toParameterMap()
        if (parameters != null) {
            return ShortPersonalInfo(
                parameters.extractEmail(),
                parameters.extractFirstName(),
                parameters.extractLastName()
            )
        }
        return null
    }

    fun setProfile(product: Product?) {
        // When buildInfo returns null, the LiveData keeps its previous summary. profileData is
        // still replaced, even by null.
        buildInfo(product)?.let {
            shortInfoLiveData.value = it
        }
        profileData = product
    }

    data class ShortPersonalInfo(
        val email: String?,
        val firstName: String?,
        val lastName: String?
    )

    /*****
     * Getting profile on server
     */
    fun getProfile() {
        getMediaId { mediaId ->
            val thirdPartyAdapterId = product?.thirdPartyAdapterId
            // With no third-party adapter id, no request is sent and no error is reported.
            if (thirdPartyAdapterId != null) {
                proxy.getCustomerProfile(
                    mediaId,
                    thirdPartyAdapterId,
                    product?.operatorId ?: "",
                    {
                        setProfile(it.profile)
                    },
                    {
                        getError.value = ThirdPartyParamsError(it.message)
                    }
                ) {
                    getError.value = ThirdPartyParamsError(it.message)
                }
            }
        }
    }

}
