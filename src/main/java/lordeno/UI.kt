/*
 * Declares a callback-based contract for catalogue lookups, media issue and lookup, basket
 * building and distribution, bought-product retrieval and cleanup, third-party service login and
 * profiles, and validation or unlock of bought products. Results never come back as return values;
 * they arrive through lambdas passed in. Most methods take one success lambda and one error lambda
 * receiving ErrorMsg. A few split failures into a functional error type and a
 * TicketingTechnicalError. The basket methods hand a Basket to success, which the caller carries
 * into the next basket call.
 */
package lordeno

import lordeno.domain.error.TicketingTechnicalError
import lordeno.request.CircleSearch
import lordeno.request.ThirdPartyInfo
import lordeno.request.command.RequestCommand
import lordeno.request.headers.OptionalHeaders
import lordeno.request.model.UserLocation
import lordeno.response.ErrorMsg
import lordeno.response.auth.UserAuth
import lordeno.response.error.AddProductToBasketError
import lordeno.response.error.GetProfileError
import lordeno.response.error.GetProposalInfoError
import lordeno.response.model.Basket
import lordeno.response.model.BoughtProductsData
import lordeno.response.model.Category
import lordeno.response.model.DistributeResponse
import lordeno.response.model.HistoriesData
import lordeno.response.model.LinkedService
import lordeno.response.model.Media
import lordeno.response.model.MediaIdentifier
import lordeno.response.model.PointOfInterest
import lordeno.response.model.Product
import lordeno.response.model.ProductPrice
import lordeno.response.model.ProductsData
import lordeno.response.model.ProfileData
import lordeno.response.model.ProfileInfo
import lordeno.response.model.ServicesData
import lordeno.response.model.StationsResponse
import lordeno.response.model.datablock.BoughtProduct
import lordeno.response.model.payment.TransitPSPInformation

/**
 * Every member returns Unit, so the caller sees outcomes only through its lambdas; as a Kotlin
 * interface it has no backing fields, so any state such as the chosen language must live in
 * implementations.
 */
interface UI {
    /**
     * Takes only the key and no callbacks, so the caller receives no confirmation.
     */
    fun setLanguage(key: String)

    fun getManifest(success: (manifest: String) -> Unit, error: (ErrorMsg) -> Unit)
    /**
     * operatorId defaults to null but sits before the required lambdas, so a caller omitting it
     * must pass success and error by name, since a trailing lambda covers only the last parameter.
     */
    fun getCategories(
        operatorId: String? = null,
        success: (List<Category>) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    fun getPSPInformation(
        parkFacilityId: String,
        success: (List<TransitPSPInformation>) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    /**
     * All three filters are nullable and default to null, so a call may give none of them; the two
     * lambdas must then be named.
     */
    fun getPointsOfInterest(
        thirdPartyFilter: Array<ThirdPartyInfo>? = null,
        categories: Array<String>? = null,
        circleSearch: CircleSearch? = null,
        success: (List<PointOfInterest>) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    fun getCities(
        basket: Basket,
        operatorId: String? = null,
        success: (Map<String, List<Product>>) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    fun getServices(
        basket: Basket,
        operatorId: String? = null,
        success: (ServicesData) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    /**
     * userLocation is nullable but has no default, so it must be passed, even as null, while the
     * defaulted operatorId before it can be skipped only by naming the later arguments.
     */
    fun getServicesByLocation(
        basket: Basket,
        operatorId: String? = null,
        userLocation: UserLocation?,
        isMaasActive: Boolean,
        success: (ServicesData) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    /**
     * Yields the same String-keyed map of product lists as getCities, with location and
     * isMaasActive added to the inputs.
     */
    fun getCitiesByLocation(
        basket: Basket,
        operatorId: String? = null,
        userLocation: UserLocation?,
        isMaasActive: Boolean,
        success: (Map<String, List<Product>>) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    fun getStations(
        success: (StationsResponse) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    fun checkIfMediaExists(
        mediaId: String,
        success: (exist: Boolean) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    /**
     * Success hands back a mediaId string, the kind of value getMedia, createBasket and the
     * bought-product queries take.
     */
    fun issueMedia(
        mediaIdentifier: MediaIdentifier,
        operatorId: String? = null,
        success: (mediaId: String) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    fun getMedia(
        mediaId: String,
        success: (Media) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    fun getProposals(
        basket: Basket,
        filterProducts: List<Product>? = null,
        operatorId: String? = null,
        success: (ProductsData) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    fun getPrice(
        operatorId: String? = null,
        proposal: Product,
        success: (ProductPrice) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    /**
     * Starts the basket chain: the Basket given to success is what resetBasket,
     * removeProductFromBasket, addProductToBasket and distributeBasket take, and the first three
     * each hand back a Basket, so the caller keeps the latest one.
     */
    fun createBasket(
        mediaId: String,
        customerId: String? = null,
        operatorId: String? = null,
        success: (Basket) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    fun resetBasket(
        basket: Basket,
        operatorId: String? = null,
        success: (Basket) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    fun removeProductFromBasket(
        productId: String,
        basket: Basket,
        operatorId: String? = null,
        success: (Basket) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    /**
     * Failures are split here: functionalError receives AddProductToBasketError and failure
     * receives TicketingTechnicalError, so callers supply three lambdas; getProfileInfo,
     * getCustomerProfile and getProposalInfo use the same split.
     */
    fun addProductToBasket(
        basket: Basket, product: Product,
        operatorId: String? = null,
        success: (Basket) -> Unit,
        functionalError: (AddProductToBasketError) -> Unit,
        failure: (TicketingTechnicalError) -> Unit
    )

    /**
     * userId is required though it follows two defaulted parameters, so callers either name it or
     * pass cardUid and operatorId positionally.
     */
    fun distributeBasket(
        basket: Basket,
        cardUid: String? = null,
        operatorId: String? = null,
        userId: String,
        success: (DistributeResponse) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    /**
     * Kept beside the overload below that adds a Basket; both report a Boolean status through
     * success, and ReplaceWith points callers at the Basket overload.
     */
    @Deprecated(message = "Deprecated from 1.0.0",
        replaceWith = ReplaceWith("finalizeAddingThirdPartyCreditCard(endpoint, mediaId, token, status, basket, success, error)"))
    fun finalizeAddingThirdPartyCreditCard(
        endpoint: String,
        mediaId: String,
        token: String,
        status: String,
        success: (status: Boolean) -> Unit,
        error: (ErrorMsg) -> Unit
    )
    fun finalizeAddingThirdPartyCreditCard(
        endpoint: String,
        mediaId: String,
        token: String,
        status: String,
        basket: Basket,
        success: (status: Boolean) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    /**
     * operatorId is nullable without a default, so unlike most members it must be passed
     * explicitly, even as null.
     */
    fun getAllBoughtProducts(
        mediaId: String,
        operatorId: String?,
        customerId: String? = null,
        success: (BoughtProductsData) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    /**
     * types and categories are required arrays and operatorIds must be given even as null;
     * transfer defaults to false, while customerId and reference default to null.
     */
    fun getBoughtProductsBy(
        mediaId: String,
        types: Array<String>,
        categories: Array<String>,
        operatorIds: Array<String>?,
        transfer: Boolean = false,
        customerId: String? = null,
        reference: String? = null,
        success: (BoughtProductsData) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    /**
     * Looks up one product by data block id and optional operator id rather than by media, and
     * hands back a single BoughtProduct.
     */
    fun getBoughtProduct(
        dataBlockId: String,
        dataBlockOperatorId: String?,
        customerId: String? = null,
        success: (BoughtProduct) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    fun getBoughtProductsByType(
        mediaId: String, type: String,
        operatorId: String?,
        customerId: String? = null,
        success: (BoughtProductsData) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    /**
     * Here operatorId is non-null, unlike the nullable dataBlockOperatorId beside it.
     */
    fun getAbtBoughtProductBy(
        mediaId: String, operatorId: String, dataBlockId: String, dataBlockOperatorId: String?,
        success: (BoughtProduct) -> Unit, error: (ErrorMsg) -> Unit
    )

    fun transferBoughtProductsFromOldPhone(
        mediaId: String, customerId: String,
        success: (BoughtProductsData) -> Unit, error: (ErrorMsg) -> Unit
    )

    /**
     * When maxAmountDataBlock is omitted it is 10; customerId is nullable but has no default.
     */
    fun removeOldExpiredDataBlocks(
        customerId: String?,
        maxAmountDataBlock: Int = 10,
        success: (status: Boolean) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    fun removeExpiredProduct(
        dataBlockId: String,
        dataBlockOperatorId: String?,
        success: (status: Boolean) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    /**
     * Takes no identifier at all, only the two callbacks.
     */
    fun removeAllExpiredProducts(success: (status: Boolean) -> Unit, error: (ErrorMsg) -> Unit)

    fun getActionsHistory(
        mediaId: String, action: String,
        thirdPartyFilter: Array<ThirdPartyInfo>? = null,
        success: (HistoriesData) -> Unit, error: (ErrorMsg) -> Unit
    )

    fun loginToThirdPartyService(
        configuredAuthorizationService: Product, mediaId: String,
        userId: String, success: (success: Boolean) -> Unit, error: (ErrorMsg) -> Unit
    )

    /**
     * Has only a success callback, so this signature offers no error path and the Boolean is the
     * sole outcome.
     */
    fun serviceIsLogged(
        service: Product,
        success: (success: Boolean) -> Unit
    )

    fun getServicesNotLinkedToProfile(
        product: Product, success: (LinkedServices: List<LinkedService>) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    fun getServiceLinkedToProduct(
        product: Product, basket: Basket, operatorId: String? = null,
        success: (linkedService: List<Product>) -> Unit, error: (ErrorMsg) -> Unit
    )

    fun logoutFromThirdPartyService(
        mediaId: String, thirdPartyAdapterId: String,
        operatorId: String, success: (success: Boolean) -> Unit, error: (ErrorMsg) -> Unit
    )

    /**
     * Shares the three identifiers and the error split with getCustomerProfile; they differ in
     * payload, ProfileInfo here and ProfileData there, which updateCustomerProfile also yields.
     */
    fun getProfileInfo(
        mediaId: String,
        thirdPartyAdapterId: String,
        operatorId: String,
        success: (info: ProfileInfo) -> Unit,
        functionalError: (GetProfileError) -> Unit,
        failure: (TicketingTechnicalError) -> Unit
    )

    fun getCustomerProfile(
        mediaId: String,
        thirdPartyAdapterId: String,
        operatorId: String,
        success: (data: ProfileData) -> Unit,
        functionalError: (GetProfileError) -> Unit,
        failure: (TicketingTechnicalError) -> Unit
    )

    fun updateCustomerProfile(
        mediaId: String, profile: Product, success: (data: ProfileData) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    /**
     * Neither this nor requestExtendTime takes a callback; all input arrives as one
     * RequestCommand.
     */
    fun requestCode(requestCommand: RequestCommand)

    fun requestExtendTime(requestCommand: RequestCommand)

    /**
     * optionalHeaders defaults to null; success receives only a Boolean, so this signature does
     * not hand the token itself to the caller.
     */
    fun retrieveAuthToken(
        mediaId: String,
        userAuth: UserAuth,
        optionalHeaders: OptionalHeaders? = null,
        success: (success: Boolean) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    /**
     * Takes a BoughtProduct and passes a BoughtProduct to success, with failures split into
     * GetProposalInfoError and TicketingTechnicalError.
     */
    fun getProposalInfo(
        boughtProduct: BoughtProduct,
        success: (info: BoughtProduct) -> Unit,
        functionalError: (GetProposalInfoError) -> Unit,
        failure: (TicketingTechnicalError) -> Unit
    )

    /**
     * This overload takes the whole BoughtProduct, while the next identifies it by dataBlockId and
     * nullable dataBlockOperatorId as getBoughtProduct does; both require customerId, even as
     * null.
     */
    fun validateBoughtProduct(
        boughtProduct: BoughtProduct,
        customerId: String?,
        success: (status: BoughtProduct) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    fun validateBoughtProduct(
        dataBlockId: String,
        dataBlockOperatorId: String?,
        customerId: String?,
        success: (status: BoughtProduct) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    /**
     * Needs a qrCode string alongside the product; userLocation is nullable but has no default, so
     * it must be passed.
     */
    fun unlock(
        boughtProduct: BoughtProduct,
        qrCode: String,
        userLocation: UserLocation?,
        success: (status: Boolean) -> Unit,
        error: (ErrorMsg) -> Unit
    )
}
