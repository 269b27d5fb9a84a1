/*
 * Implements TicketingConnection without fields of its own, so an instance carries no state
 * between calls. Results go back through callbacks rather than return values: most methods take a
 * success lambda, typed String or Boolean, plus an error lambda taking ErrorMsg, while
 * getCustomerProfile hands a TicketingResponse to a single result lambda. Each override that calls
 * super passes every argument unchanged to the default body that TicketingConnection must declare
 * for that method, since Kotlin only allows such a super call on a non-abstract member. Behaviour
 * on those paths, including any callback ordering, comes entirely from the interface defaults.
 */
package lordeno.data.mock

import lordeno.connection.TicketingConnection
import lordeno.data.response.TicketingResponse
import lordeno.request.headers.OptionalHeaders
import lordeno.response.ErrorMsg
import lordeno.response.auth.UserAuth
import utils.ContextOptionalParams

/**
 * Takes no constructor arguments and keeps no state, so separate instances behave identically and
 * one instance can be shared across callers.
 */
class FakeTicketingConnection : TicketingConnection {
    override fun getServices(basket: String, operatorId: String?, success: (String) -> Unit, error: (ErrorMsg) -> Unit) {
        TODO("Not yet implemented")
    }

    override fun getServicesByLocation(basket: String, operatorId: String?, optionalParams: ContextOptionalParams?, success: (String) -> Unit, error: (ErrorMsg) -> Unit) {
        TODO("Not yet implemented")
    }

    override fun getMedia(mediaId: String, success: (String) -> Unit, error: (ErrorMsg) -> Unit) {
        TODO("Not yet implemented")
    }

    override fun getManifest(deviceType: String, success: (String) -> Unit, error: (ErrorMsg) -> Unit) {
        TODO("Not yet implemented")
    }

    override fun setLanguage(key: String) {
        TODO("Not yet implemented")
    }

    override fun getCategories(operatorId: String?, success: (String) -> Unit, error: (ErrorMsg) -> Unit) {
        TODO("Not yet implemented")
    }

    override fun issueMedia(mediaIdentifier: String, operatorId: String?, success: (String) -> Unit, error: (ErrorMsg) -> Unit) {
        TODO("Not yet implemented")
    }

    override fun getProposals(basket: String, operatorId: String?, success: (String) -> Unit, error: (ErrorMsg) -> Unit) {
        TODO("Not yet implemented")
    }

    override fun getProposals(basket: String, proposalType: String, proposalThirdPartyAdapterId: String, proposalOperatorId: String, operatorId: String?, success: (String) -> Unit, error: (ErrorMsg) -> Unit) {
        TODO("Not yet implemented")
    }

    override fun getProposalInfo(dataBlockId: String, dataBlockOperatorId: String?, result: (TicketingResponse) -> Unit) {
        TODO("Not yet implemented")
    }

    override fun removeOldExpiredDataBlocks(operatorId: String?, count: Int, success: (Boolean) -> Unit, error: (ErrorMsg) -> Unit) {
        // The count goes through untouched, so any handling of zero, negative or oversized values
        // happens only in the interface default; success receives a Boolean rather than a payload.
        super.removeOldExpiredDataBlocks(operatorId, count, success, error)
    }

    override fun addProductToBasket(basketAndProduct: String, operatorId: String?, result: (TicketingResponse) -> Unit) {
        TODO("Not yet implemented")
    }

    override fun removeProductFromBasket(productId: String, basket: String, operatorId: String?, success: (String) -> Unit, error: (ErrorMsg) -> Unit) {
        TODO("Not yet implemented")
    }

    override fun resetBasket(basket: String, operatorId: String?, success: (String) -> Unit, error: (ErrorMsg) -> Unit) {
        TODO("Not yet implemented")
    }

    override fun createBasket(mediaId: String, operatorId: String?, customerId: String?, success: (String) -> Unit, error: (ErrorMsg) -> Unit) {
        // A null customerId is forwarded as null, not replaced with a default, so the interface
        // body decides what a missing customer means.
        super.createBasket(mediaId, operatorId, customerId, success, error)
    }

    /**
     * Here params comes before operatorId, the reverse of requestCode and unlock; the differing
     * types, ContextOptionalParams? and String?, make the compiler reject a swapped positional
     * call.
     */
    override fun distributeBasket(basket: String, params: ContextOptionalParams?, operatorId: String?, success: (String) -> Unit, error: (ErrorMsg) -> Unit) {
        super.distributeBasket(basket, params, operatorId, success, error)
    }

    override fun getPrice(operatorId: String?, proposal: String, success: (String) -> Unit, error: (ErrorMsg) -> Unit) {
        TODO("Not yet implemented")
    }

    override fun requestCode(dataBlockId: String, operatorId: String?, params: ContextOptionalParams?, success: (String) -> Unit, error: (ErrorMsg) -> Unit) {
        // The arguments keep the declared order, with dataBlockId first and the nullable
        // operatorId and params after it, exactly as the interface default receives them.
        super.requestCode(dataBlockId, operatorId, params, success, error)
    }

    override fun requestExtendTime(dataBlockId: String, operatorId: String?, params: ContextOptionalParams?, success: (String) -> Unit, error: (ErrorMsg) -> Unit) {
        // It shares requestCode's parameter list, so the two overrides can only be told apart by
        // name at the call site.
        super.requestExtendTime(dataBlockId, operatorId, params, success, error)
    }

    override fun fetchDataBlocksBy(mediaId: String, customerId: String?, types: Array<String>, categories: Array<String>, operatorIds: Array<String>?, transfer: Boolean, reference: String?, success: (String) -> Unit, error: (ErrorMsg) -> Unit) {
        TODO("Not yet implemented")
    }

    override fun fetchAllDataBlocks(mediaId: String, customerId: String?, operatorId: String?, success: (String) -> Unit, error: (ErrorMsg) -> Unit) {
        TODO("Not yet implemented")
    }

    override fun fetchAbtDataBlockBy(mediaId: String, operatorId: String, dataBlockId: String, dataBlockOperatorId: String?, success: (String) -> Unit, error: (ErrorMsg) -> Unit) {
        TODO("Not yet implemented")
    }

    override fun fetchDataBlock(id: String, operatorId: String?, success: (String) -> Unit, error: (ErrorMsg) -> Unit) {
        // The id and the nullable operatorId are forwarded as given, and this class neither caches
        // nor filters the fetched data block.
        super.fetchDataBlock(id, operatorId, success, error)
    }

    override fun unlock(dataBlockId: String, operatorId: String?, params: ContextOptionalParams?, success: (String) -> Unit, error: (ErrorMsg) -> Unit) {
        // It follows the same dataBlockId, operatorId, params order as requestCode, with both
        // nullable values passed on unchanged.
        super.unlock(dataBlockId, operatorId, params, success, error)
    }

    override fun fetchDataBlocksByType(mediaId: String, customerId: String?, type: String, operatorId: String?, success: (String) -> Unit, error: (ErrorMsg) -> Unit) {
        TODO("Not yet implemented")
    }

    override fun removeAllExpiredDataBlocks(success: (Boolean) -> Unit, error: (ErrorMsg) -> Unit) {
        TODO("Not yet implemented")
    }

    override fun removeExpiredDataBlock(dataBlockId: String, dataBlockOperatorId: String?, success: (Boolean) -> Unit, error: (ErrorMsg) -> Unit) {
        TODO("Not yet implemented")
    }

    override fun logoutFromThirdPartyService(logoutJson: String, success: (String) -> Unit, error: (ErrorMsg) -> Unit) {
        // The logout payload stays an opaque String here and is never parsed or checked before
        // being handed on.
        super.logoutFromThirdPartyService(logoutJson, success, error)
    }

    override fun getCustomerProfile(profile: String, result: (TicketingResponse) -> Unit) {
        // This is the only forwarding method with one result callback instead of a success and
        // error pair, so callers must inspect the TicketingResponse to tell the outcomes apart.
        super.getCustomerProfile(profile, result)
    }

    override fun checkIfServiceIsLinkedToProfile(serviceOperatorId: String?, thirdPartyAdapterId: String?, success: (Boolean) -> Unit, error: (ErrorMsg) -> Unit) {
        TODO("Not yet implemented")
    }

    override fun retrieveAuthToken(mediaId: String, userAuth: UserAuth, headers: OptionalHeaders?, success: (Boolean) -> Unit, error: (ErrorMsg) -> Unit) {
        // A null headers value is forwarded as is; success receives only a Boolean, so any token
        // produced by the default body never reaches the caller through this callback.
        super.retrieveAuthToken(mediaId, userAuth, headers, success, error)
    }

    override fun checkIfMediaExists(mediaId: String, success: (Boolean) -> Unit, error: (ErrorMsg) -> Unit) {
        TODO("Not yet implemented")
    }

    override fun loginToThirdPartyService(loginJsonObjectAsString: String, success: (Boolean) -> Unit, error: (ErrorMsg) -> Unit) {
        TODO("Not yet implemented")
    }

    override fun validateProduct(dataBlockId: String, operatorId: String?, success: (String) -> Unit, error: (ErrorMsg) -> Unit) {
        // It forwards the same dataBlockId and nullable operatorId pair used by fetchDataBlock,
        // with no validation at this level.
        super.validateProduct(dataBlockId, operatorId, success, error)
    }

    override fun uploadCustomerFile(userId: String, thirdPartyAdapterId: String, thirdPartyOperatorId: String, codeAttachment: String, filePath: String, success: (String) -> Unit, error: (ErrorMsg) -> Unit) {
        TODO("Not yet implemented")
    }

    override fun getPSPInformation(parkFacilityId: String, success: (String) -> Unit, error: (ErrorMsg) -> Unit) {
        // The parkFacilityId is passed through verbatim, and the String result reaches success
        // without any transformation here.
        super.getPSPInformation(parkFacilityId, success, error)
    }

    override fun getPoiList(operatorId: String?, success: (String) -> Unit, error: (ErrorMsg) -> Unit) {
        super.getPoiList(operatorId, success, error)
    }

    override fun getStations(success: (String) -> Unit, error: (ErrorMsg) -> Unit) {
        // It takes no inputs besides the callbacks, so every call issues the same request to the
        // interface default.
        super.getStations(success, error)
    }

    override fun getActionsHistory(getActionsHistoryJson: String, success: (String) -> Unit, error: (ErrorMsg) -> Unit) {
        // The history query arrives as a prebuilt String and is forwarded without being inspected.
        super.getActionsHistory(getActionsHistoryJson, success, error)
    }

    override fun finalizeAddingThirdPartyCreditCard(endPoint: String, requestBody: String, success: (String) -> Unit, error: (ErrorMsg) -> Unit) {
        // The endPoint and requestBody are supplied by the caller and forwarded unmodified, so
        // whatever address and body the caller builds is what the default receives.
        super.finalizeAddingThirdPartyCreditCard(endPoint, requestBody, success, error)
    }

    override fun updateCustomerProfile(profile: String, success: (String) -> Unit, error: (ErrorMsg) -> Unit) {
        // The profile String goes out unchanged, and the String delivered to success comes
        // straight from the interface default.
        super.updateCustomerProfile(profile, success, error)
    }
}
