package lordeno.connection

import lordeno.data.response.OnUnknownError
import lordeno.data.response.TicketingResponse
import lordeno.request.headers.OptionalHeaders
import lordeno.response.ErrorMsg
import lordeno.response.auth.UserAuth
import utils.ContextOptionalParams

/**
 * Contract the application implements; results come back only through the callbacks. Members
 * without a body must be overridden. Members with a body are optional: by default they report
 * ErrorMsg.NotImplemented through error, and success is never called. Default argument values
 * declared here are the only ones in effect, because an override cannot declare its own and always
 * uses these.
 */
interface TicketingConnection {

    /**
     * This function is optional for implementation
     */
    fun retrieveAuthToken(
        mediaId: String,
        userAuth: UserAuth,
        optionalHeaders: OptionalHeaders? = null,
        success: (Boolean) -> Unit,
        error: (ErrorMsg) -> Unit
    ) = error(ErrorMsg.NotImplemented("Method should be implemented by the application"))

    /**
     * This function is optional for implementation
     */
    fun updateCustomerProfile(
        profile: String,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) = error(ErrorMsg.NotImplemented("Method should be implemented by the application"))

    /**
     * This function is optional for implementation
     */
    fun getStations(
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit,
    ) =
        error(ErrorMsg.NotImplemented("Method should be implemented by the application"))


    /**
     * This function is optional for implementation
     */
    fun getPSPInformation(
        parkFacilityId: String,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) =
        error(ErrorMsg.NotImplemented("Method getPSPInformation should be implemented by the application"))

    /**
     * This function is optional for implementation
     */
    fun getPoiList(
        getPoiListJson: String? = null,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) =
        error(ErrorMsg.NotImplemented("Method getPoiList should be implemented by the application"))


    /**
     * Required. Because operatorId comes before proposal and has a default, a caller that skips
     * operatorId must pass proposal, success and error by name.
     */
    fun getPrice(
        operatorId: String? = null,
        proposal: String,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    )


    /**
     * This function is optional for implementation
     */
    fun unlock(
        dataBlockId: String,
        dataBlockOperatorId: String?,
        optionalParams: ContextOptionalParams? = null,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) = error(ErrorMsg.NotImplemented("Method should be implemented by the application"))

    /**
     * This function is optional for implementation
     */
    fun validateProduct(
        dataBlockId: String,
        dataBlockOperatorId: String?,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit,
    ) = error(ErrorMsg.NotImplemented("Method should be implemented by the application"))

    /**
     * This function is optional for implementation
     */
    fun requestExtendTime(
        dataBlockId: String,
        dataBlockOperatorId: String?,
        optionalParams: ContextOptionalParams?,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit,
    ) {
        // Same fallback as the expression-bodied defaults. Both forms return Unit.
        error(ErrorMsg.NotImplemented("Method should be implemented by the application"))
    }

    /**
     * This function is optional for implementation
     */
    fun logoutFromThirdPartyService(
        logoutJson: String,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) =
        error(ErrorMsg.NotImplemented("Method should be implemented by the application"))

    fun removeProductFromBasket(
        productId: String,
        basket: String,
        operatorId: String? = null,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    )


    /**
     * This function is optional for implementation
     */
    fun requestCode(
        dataBlockId: String,
        dataBlockOperatorId: String?,
        optionalParams: ContextOptionalParams?,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) = error(ErrorMsg.NotImplemented("Method should be implemented by the application"))

    fun resetBasket(
        basket: String,
        operatorId: String? = null,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    fun fetchAbtDataBlockBy(
        mediaId: String,
        operatorId: String,
        dataBlockId: String,
        dataBlockOperatorId: String?,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    fun getCategories(
        operatorId: String? = null,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    fun getMedia(
        mediaId: String,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    fun getProposals(
        basket: String,
        operatorId: String? = null,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    fun getServices(
        basket: String,
        operatorId: String? = null,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    )


    /**
     * When deviceType is omitted, the implementation receives "MOBILE", since an override cannot
     * change this default.
     */
    fun getManifest(
        deviceType: String = "MOBILE",
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    /**
     * There are no callbacks, so a failure here cannot be reported as an ErrorMsg.
     */
    fun setLanguage(key: String)

    fun issueMedia(
        mediaIdentifier: String,
        operatorId: String? = null,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    /**
     * Reports its answer as a Boolean through success. A failed lookup goes to error, not to
     * success(false).
     */
    fun checkIfMediaExists(
        mediaId: String,
        success: (Boolean) -> Unit,
        error: (ErrorMsg) -> Unit,
    )

    /**
     * customerId, operatorIds and reference may be omitted. types, categories and transfer have no
     * default and must always be given.
     */
    fun fetchDataBlocksBy(
        mediaId: String,
        customerId: String? = null,
        types: Array<String>,
        categories: Array<String>,
        operatorIds: Array<String>? = null,
        transfer: Boolean,
        reference: String? = null,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    /**
     * This function is optional for implementation
     */
    fun getActionsHistory(
        getActionsHistoryJson: String,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        error(ErrorMsg.NotImplemented("Method getActionsHistory should be implemented by the application"))
    }

    fun loginToThirdPartyService(
        loginJsonObjectAsString: String,
        success: (Boolean) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    /**
     * Both ids are nullable, so an implementation must decide how to handle null for each one.
     */
    fun checkIfServiceIsLinkedToProfile(
        serviceOperatorId: String?,
        thirdPartyAdapterId: String?,
        success: (Boolean) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    fun uploadCustomerFile(
        userId: String,
        thirdPartyAdapterId: String,
        thirdPartyOperatorId: String,
        codeAttachment: String,
        filePath: String,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    /**
     * Overload of getProposals(basket, operatorId, success, error). The three proposal strings
     * have no defaults, so a call that gives only basket, success and error resolves to the
     * shorter overload.
     */
    fun getProposals(
        basket: String,
        proposalType: String,
        proposalThirdPartyAdapterId: String,
        proposalOperatorId: String,
        operatorId: String? = null,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    fun fetchDataBlocksByType(
        mediaId: String,
        customerId: String? = null,
        type: String,
        operatorId: String? = null,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    /**
     * This function is optional for implementation
     */
    fun getServicesByLocation(
        basket: String,
        operatorId: String? = null,
        optionalParams: ContextOptionalParams? = null,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        error(ErrorMsg.NotImplemented("Method getServicesByLocation should be implemented by the application"))
    }

    /**
     * This function is optional for implementation
     */
    fun getCustomerProfile(
        profile: String,
        result: (TicketingResponse) -> Unit
    ) {
        // The result-style members fall back differently from the success/error ones: they pass
        // OnUnknownError to the single result callback instead of ErrorMsg.NotImplemented. Callers
        // must handle that case.
        result(OnUnknownError("application should implement method getCustomerProfile(profile:String, result: (TicketingResponse) -> Unit"))
    }

    /**
     * This function is optional for implementation
     */
    fun getProposalInfo(
        dataBlockId: String,
        dataBlockOperatorId: String?,
        result: (TicketingResponse) -> Unit
    ) {
        result(OnUnknownError("application should implement method getProposalInfo(String, String?, (TicketingResponse)->Unit)"))
    }

    /**
     * This function is optional for implementation
     */
    fun addProductToBasket(
        basketAndProduct: String,
        operatorId: String? = null,
        result: (TicketingResponse) -> Unit,
    )  {
        // Same OnUnknownError fallback as getCustomerProfile. Without an override, nothing is ever
        // added to the basket.
        result(OnUnknownError("application should implement method addProductToBasket(String, String?, (TicketingResponse)->Unit)"))
    }

    fun removeAllExpiredDataBlocks(
        success: (Boolean) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    fun removeExpiredDataBlock(
        dataBlockId: String,
        dataBlockOperatorId: String?,
        success: (Boolean) -> Unit,
        error: (ErrorMsg) -> Unit,
    )

    /**
     * This function is optional for implementation
     */
    fun createBasket(
        mediaId: String,
        customerId: String?,
        operatorId: String? = null,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        error(ErrorMsg.NotImplemented("Method should be implemented by the application"))
    }

    /**
     * This function is optional for implementation
     */
    fun distributeBasket(
        basket: String,
        contextOptionalParams: ContextOptionalParams? = null,
        operatorId: String? = null,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        error(ErrorMsg.NotImplemented("Method should be implemented by the application"))
    }

    /**
     * This function is optional for implementation
     */
    fun removeOldExpiredDataBlocks(
        customerId: String?,
        maxAmountDataBlock: Int,
        success: (Boolean) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        // Without an override, maxAmountDataBlock is ignored and nothing is removed.
        error(ErrorMsg.NotImplemented("Method removeOldExpiredDataBlocks should be implemented by the application"))
    }

    fun fetchAllDataBlocks(
        mediaId: String,
        customerId: String? = null,
        operatorId: String? = null,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    /**
     * This function is optional for implementation
     */
    fun fetchDataBlock(
        id: String,
        dataBlockOperatorId: String?,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        error(ErrorMsg.NotImplemented("Method should be implemented by the application"))
    }

    /**
     * This function is optional for implementation
     */
    fun finalizeAddingThirdPartyCreditCard(
        endPoint: String,
        requestBody: String,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        error(ErrorMsg.NotImplemented("Method should be implemented by the application"))
    }
}
