/*
 * Adapts callback-based calls on a TicketingConnection into typed results for callers. Most
 * methods serialize their arguments into a JSON body, send it through the connection, and pass the
 * raw string reply to wrapResponseCallback, which rejects blank replies and runs a parser object
 * on the rest. Profile, add-to-basket and proposal-info calls go through use cases and
 * repositories instead, and their outcomes are split into success, functional error and technical
 * failure. Connection errors usually pass through doLambdaError so that an UnknownError carrying a
 * server result body becomes an error model. Basket distribution and third-party login first check
 * the binary product parameters with checkThirdPartyIds, and send the real request only after that
 * check succeeds.
 */
package lordeno

import lordeno.connection.TicketingConnection
import lordeno.data.cache.datablock.InMemoryDataBlockInfoDAO
import lordeno.data.datasource.local.LocalStorageDataBlockDataSource
import lordeno.data.datasource.sdk.TicketingSdkBasketDataSource
import lordeno.data.datasource.sdk.TicketingSdkDataBlockDataSource
import lordeno.data.datasource.sdk.TicketingSdkProfileDataSource
import lordeno.data.repository.RemoteAndLocalDataBlockRepository
import lordeno.data.repository.RemoteOnlyBasketRepository
import lordeno.data.repository.RemoteOnlyProfileRepository
import lordeno.domain.Failure
import lordeno.domain.FunctionalError
import lordeno.domain.Success
import lordeno.domain.TicketingResult
import lordeno.domain.error.TicketingTechnicalError
import lordeno.domain.repository.BasketRepository
import lordeno.domain.repository.DataBlockRepository
import lordeno.domain.repository.ProfileRepository
import lordeno.domain.usecases.basket.AddProductToBasketUseCase
import lordeno.domain.usecases.datablock.GetProposalInfoUseCase
import lordeno.domain.usecases.profile.GetProfileInfoUseCase
import lordeno.domain.usecases.profile.GetProfileUseCase
import lordeno.request.CircleSearch
import lordeno.request.prepareJsonActionsHistory
import lordeno.request.prepareJsonPointsOfInterest
import lordeno.request.ThirdPartyInfo
import lordeno.request.command.RequestCommand
import lordeno.request.headers.OptionalHeaders
import lordeno.request.model.UserLocation
import lordeno.response.ErrorMsg
import lordeno.response.generateErrorModel
import lordeno.response.auth.UserAuth
import lordeno.response.error.AddProductToBasketError
import lordeno.response.error.GetProfileError
import lordeno.response.error.GetProposalInfoError
import lordeno.response.json.dataAsStringFromResponse
import lordeno.response.json.parseResultErrorMessage
import lordeno.response.json.resultFromResponse
import lordeno.response.model.Basket
import lordeno.response.model.BoughtProductsData
import lordeno.response.model.Category
import lordeno.response.model.DistributeResponse
import lordeno.response.model.HistoriesData
import lordeno.response.model.LayoutType
import lordeno.response.model.LinkedService
import lordeno.response.model.Media
import lordeno.response.model.MediaIdentifier
import lordeno.response.model.Parameters
import lordeno.response.model.PointOfInterest
import lordeno.response.model.Product
import lordeno.response.model.ProductPrice
import lordeno.response.model.ProductsData
import lordeno.response.model.ProfileData
import lordeno.response.model.ProfileInfo
import lordeno.response.model.ServicesData
import lordeno.response.model.StationsResponse
import lordeno.response.model.TypeProductParameter
import lordeno.response.model.datablock.BoughtProduct
import lordeno.response.model.datablock.getIdAndOperatorId
import lordeno.response.model.payment.TransitPSPInformation

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.put

import utils.ContextOptionalParams
import utils.attachDistributeOptionalParams
import utils.attachLocationOptionalParams
import utils.attachMaasActiveFlagOptionalParams
import utils.attachQrCodeOptionalParams
import utils.getDataForProposalsFilter
import utils.getParametersByType
import utils.getProductsByTypeParameter
import utils.getThirdPartyIds

/**
 * Every repository and request below shares the single connection passed in here.
 */
class TicketingConnectionInvoke(internal val connection: TicketingConnection) :UI {


    /**
     * Basket operations read only from the remote SDK source, with no local copy.
     */
    private val basketRepository:BasketRepository=RemoteOnlyBasketRepository(TicketingSdkBasketDataSource(connection))
    /**
     * Combines the remote data-block source with local storage. InMemoryDataBlockInfoDAO is
     * referenced as an object, not constructed, so every instance of this class shares the same
     * cached data.
     */
    private val dataBlockRepository:DataBlockRepository=RemoteAndLocalDataBlockRepository(TicketingSdkDataBlockDataSource(connection), LocalStorageDataBlockDataSource(
        InMemoryDataBlockInfoDAO))
    private val profileRepository:ProfileRepository = RemoteOnlyProfileRepository(TicketingSdkProfileDataSource(connection))


    /**
     * Blank means empty or whitespace only, so "  " also fails. The EmptyResponse goes through
     * doLambdaError, which forwards any non-UnknownError unchanged.
     */
    internal fun dispatchNonBlank(value: String, errorMessage: String, next: (String) -> Unit, error: (ErrorMsg) -> Unit) {
        if (value.isBlank()) doLambdaError(ErrorMsg.EmptyResponse(errorMessage), error) else next(value)
    }

    /**
     * Nothing is caught here. Malformed JSON, or JSON that is not an array, makes the kotlinx call
     * throw, and the exception propagates out of the response callback that called this method.
     */
    private fun <T> parseJsonArray(json: String, mapper: (JsonElement) -> T): List<T> =
        Json.parseToJsonElement(json).jsonArray.map(mapper)

    /**
     * Each of the three result kinds goes to exactly one callback, and the callback receives the
     * unwrapped data, error or technical error.
     */
    internal fun <T, F> handleResult(result: TicketingResult<T, F>, success:(T) -> Unit, functionalError: (F) -> Unit, failure: (TicketingTechnicalError) -> Unit)= when (result){
        is Success -> success(result.data)
        is FunctionalError -> functionalError(result.error)
        is Failure -> failure(result.technicalError)
    }

    /**
     * Produces {"product":<service json>, "mediaId":"..."} for the login request.
     */
    internal fun prepareThirdPartyLoginJson(configuredAuthorizationService:Product, mediaId:String):String{
        return buildProductJson("product", configuredAuthorizationService, mediaId)
    }
    /**
     * Same shape as the login body, with the product stored under the "profile" key.
     */
    internal fun prepareThirdPartyUpdateProfileJson(profile:Product, mediaId:String):String{
        return buildProductJson("profile", profile, mediaId)
    }

    /**
     * Builds the three-field body by plain string concatenation. The overload below it builds the
     * same fields with buildJsonObject and also adds the basket.
     */
    @Deprecated(message = "Since 1.0.0")
    internal fun prepareFinalizeAddingCreditCardJson(mediaId: String, token: String, status: String):String{
        return "{\"mediaId\":\"" + mediaId + "\"," +
            "\"token\":\"" + token + "\"," +
                "\"status\":\"" + status + "\"}"
    }
    /**
     * Flat body with adapter id, operator id and media id, each written as a JSON string.
     */
    internal fun prepareLogoutThirdPartyServiceJson(thirdPartyAdapterId:String, operatorId:String, mediaId:String):String{
        return "{\"thirdPartyAdapterId\":\"" + thirdPartyAdapterId + "\"," +
                "\"operatorId\":\"" + operatorId + "\"," +
                "\"mediaId\":\"" + mediaId + "\"}"
    }
    /**
     * Has the same field layout as the logout body.
     */
    internal fun prepareThirdPartyGetProfileJson(thirdPartyAdapterId:String, operatorId:String?, mediaId:String):String{
        return "{\"thirdPartyAdapterId\":\"" + thirdPartyAdapterId + "\"," +
                "\"operatorId\":\"" + operatorId + "\"," +
                "\"mediaId\":\"" + mediaId + "\"}"
    }
    /**
     * The caller's callbacks go straight to the connection without doLambdaError, so an
     * UnknownError reaches the caller as it is.
     */
    private fun performThirdPartyLogin(configuredAuthorizationService: Product, mediaId: String, success: (Boolean)->Unit, error: (ErrorMsg)->Unit) {
        connection.loginToThirdPartyService(
            prepareThirdPartyLoginJson(configuredAuthorizationService, mediaId),
            success, error
        )
    }

    /**
     * A parameter with no code, or with no value in the pair's second element, yields null and is
     * then dropped by mapNotNullTo.
     */
    private fun toBinaryTriple(service: Product, pair: Pair<Parameters, String?>): Triple<Product, String, String>? {
        val code = pair.first.code ?: return null
        val data = pair.second ?: return null
        return Triple(service, code, data)
    }

    /**
     * Gives an empty list when the product has no binary parameters, because getParametersByType
     * returned null. Callers rely on isEmpty() to skip the id check.
     */
    private fun collectBinaryParameters(service: Product): ArrayList<Triple<Product, String, String>> =
        service.getParametersByType(TypeProductParameter.BINARY)
            ?.mapNotNullTo(arrayListOf()) { toBinaryTriple(service, it) }
            ?: arrayListOf()

    /**
     * The product JSON is inserted verbatim, so it must already be valid JSON. Example: fieldName
     * "product", product JSON {"id":1} and mediaId "m1" give {"product":{"id":1}, "mediaId":"m1"}.
     */
    private fun buildProductJson(fieldName: String, product: Product, mediaId: String): String =
        buildString {
            append("{\"").append(fieldName).append("\":")
            append(product.jsonDataAsString)
            append(',')
            append(" \"mediaId\":\"").append(mediaId).append("\"}")
        }

    /**
     * Gathers the triples of every product that has binary parameters into one flat list. The
     * order is by product, then by parameter, and an empty list is returned when no product has
     * binary parameters.
     */
    private fun collectBinaryProducts(proposal: Basket): ArrayList<Triple<Product, String, String>> =
        proposal.getProductsByTypeParameter(TypeProductParameter.BINARY)
            ?.mapTo(arrayListOf()) { collectBinaryParameters(it) }
            ?.flatten()
            ?.let { arrayListOf<Triple<Product, String, String>>().apply { addAll(it) } }
            ?: arrayListOf()

    /**
     * Wraps the basket's own JSON under a "basket" key. Many of the basket and service requests
     * below use this body.
     */
    private fun basketJson(basket:Basket) = "{\"basket\":${basket.jsonDataAsString}}"

    /**
     * Reads the element at index directly, so the list must not be empty. Both callers check this
     * and start at 0. The triple and its position go to OperatorRetryLambda; a missing id is
     * reported as JsonParse "<name> is absent in proposal".
     */
    internal fun checkThirdPartyIds(index: Int, userId:String, collectedThirdPartyParameters: List<Triple<Product, String, String>>, success: (Boolean)->Unit, error: (ErrorMsg)->Unit){
        val threeTriple = collectedThirdPartyParameters[index]
        threeTriple.first.getThirdPartyIds(
            OperatorRetryLambda(threeTriple, this, userId, index, collectedThirdPartyParameters, success, error), { errorMsg->
                error(ErrorMsg.JsonParse("$errorMsg is absent in proposal"))
            })
    }

    // Rejects blank responses, parses the rest and reports a parse failure with the server message if there is one.
    private fun <T> wrapResponseCallback(operationName: String, success: (T) -> Unit, error: (ErrorMsg) -> Unit, parse: (String) -> T?): (String) -> Unit =
        { response ->
            dispatchNonBlank(response, "$operationName response is empty", { result ->
                val parsed = parse(result)
                // A null from the parser counts as a failure just like invalid content. This
                // includes a reply with no data field.
                if (parsed != null) {
                    success(parsed)
                } else {
                    // Prefers the message the server put in the reply. Otherwise it falls back to
                    // the operation name, for example "Get media parsing is failed".
                    error(ErrorMsg.JsonParse(result.parseResultErrorMessage() ?: "$operationName parsing is failed"))
                }
            }, error)
        }

    /**
     * The categories array is read from the reply's data field. If that field is missing the parse
     * lambda yields null, and the generic parse error is sent.
     */
    override fun getCategories(operatorId: String?, success: (List<Category>) -> Unit, error: (ErrorMsg) -> Unit) {
        connection.getCategories(operatorId,
            wrapResponseCallback("Get categories", success, error) { json ->
                json.dataAsStringFromResponse()?.let(::parseCategories)
            }, error = { doLambdaError(it, error) })
    }

    private fun parseCategories(json: String) =
        parseJsonArray(json, CategoryParser)

    /**
     * A non-null filter list, even an empty one, takes the filter path. In that path,
     * ProposalRequester receives the collected filter data and sends the request, and
     * MissingFieldReporter reports absent fields. With a null filter the basket is sent directly.
     */
    override fun getProposals(basket: Basket, filterProducts: List<Product>?, operatorId: String?, success: (ProductsData) -> Unit, error: (ErrorMsg) -> Unit) {
        if(filterProducts!=null){
            filterProducts.getDataForProposalsFilter(ProposalRequester(this, basket, operatorId, success, error), MissingFieldReporter(error))
        } else {
            connection.getProposals(basketJson(basket), operatorId, getProposalsCallback(success, error), error = { doLambdaError(it, error) })
        }
    }

    /**
     * The use case reads through profileRepository. handleResult then routes its outcome to one of
     * the three callbacks.
     */
    override fun getProfileInfo(mediaId: String, thirdPartyAdapterId: String, operatorId: String, success: (ProfileInfo) -> Unit, functionalError: (GetProfileError) -> Unit, failure: (TicketingTechnicalError) -> Unit) {
        GetProfileInfoUseCase(mediaId = mediaId, thirdPartyAdapterId = thirdPartyAdapterId, operatorId = operatorId, profileRepository = profileRepository)
            .execute {
                handleResult(it,success, functionalError, failure)
            }
    }

    /**
     * Same routing as getProfileInfo, but the success callback receives ProfileData.
     */
    override fun getCustomerProfile(mediaId: String, thirdPartyAdapterId: String, operatorId: String, success: (ProfileData) -> Unit, functionalError: (GetProfileError) -> Unit, failure: (TicketingTechnicalError) -> Unit) {
        GetProfileUseCase(mediaId = mediaId, thirdPartyAdapterId = thirdPartyAdapterId, operatorId = operatorId, profileRepository = profileRepository).execute {
            handleResult(it, success, functionalError, failure)
        }
    }

    /**
     * Sends the profile wrapped by prepareThirdPartyUpdateProfileJson. The reply is parsed with
     * ProfileDataParser.
     */
    override fun updateCustomerProfile(mediaId: String, profile: Product, success: (ProfileData) -> Unit, error: (ErrorMsg) -> Unit) {
        connection.updateCustomerProfile(prepareThirdPartyUpdateProfileJson(profile, mediaId),
            wrapResponseCallback("Get customer profile", success, error, ProfileDataParser),
            error = { doLambdaError(it, error) })
    }

    override fun getMedia(mediaId: String, success: (Media) -> Unit, error: (ErrorMsg) -> Unit) {
        connection.getMedia(mediaId,
            wrapResponseCallback("Get media", success, error, MediaParser.instance),
            error = { doLambdaError(it, error) })
    }

    override fun checkIfMediaExists(mediaId: String, success: (Boolean) -> Unit, error: (ErrorMsg) -> Unit) {
        // The connection already reports the answer as a Boolean; it is passed on unchanged.
        connection.checkIfMediaExists(mediaId, { success(it) },
            error = { doLambdaError(it, error) })
    }

    /**
     * The media identifier's JSON is wrapped under "media". DataStringExtractor passes the
     * resulting string to success.
     */
    override fun issueMedia(mediaIdentifier: MediaIdentifier, operatorId: String?, success: (String) -> Unit, error: (ErrorMsg) -> Unit) {
        connection.issueMedia("{\"media\":" + mediaIdentifier.jsonDataAsString + "}", operatorId,
            wrapResponseCallback("Issue media", success, error, DataStringExtractor.instance),
            error = { doLambdaError(it, error) })
    }

    /**
     * The connection receives customerId and operatorId as they are, including null.
     */
    override fun createBasket(mediaId: String, customerId: String?, operatorId: String?, success: (Basket) -> Unit, error: (ErrorMsg) -> Unit) {
        connection.createBasket(mediaId, customerId, operatorId,
            wrapResponseCallback("Create basket", success, error, BasketParser.instance),
            error = { doLambdaError(it, error) })
    }

    /**
     * Sends the whole basket along with the product id. The updated basket comes back through
     * BasketParser2.
     */
    override fun removeProductFromBasket(productId: String, basket: Basket, operatorId: String?, success: (Basket) -> Unit, error: (ErrorMsg) -> Unit) {
        connection.removeProductFromBasket(productId, basketJson(basket), operatorId,
            wrapResponseCallback("Remove product from basket", success, error, BasketParser2),
            error = { doLambdaError(it, error) })
    }

    /**
     * Resetting also sends the whole basket, and its reply is parsed by BasketResponseParser.
     */
    override fun resetBasket(basket: Basket, operatorId: String?, success: (Basket) -> Unit, error: (ErrorMsg) -> Unit) {
        connection.resetBasket(basketJson(basket), operatorId,
            wrapResponseCallback("Reset basket", success, error, BasketResponseParser),
            error = { doLambdaError(it, error) })
    }

    /**
     * Repository-based path: the use case result is split by handleResult, unlike the plain
     * ErrorMsg callbacks elsewhere.
     */
    override fun addProductToBasket(basket: Basket, product: Product, operatorId: String?, success: (Basket) -> Unit, functionalError: (AddProductToBasketError) -> Unit, failure: (TicketingTechnicalError) -> Unit) {
        AddProductToBasketUseCase(basket,product,operatorId,basketRepository).execute{
            handleResult(it, success, functionalError,failure)
        }
    }

    /**
     * When binary products exist, their third-party ids are checked starting at index 0. The
     * Boolean from that check is ignored, and distribution runs once the check reports success.
     * Errors from the check go through doLambdaError.
     */
    override fun distributeBasket(basket: Basket, cardUid: String?, operatorId: String?, userId: String, success: (DistributeResponse) -> Unit, error: (ErrorMsg) -> Unit) {
        val collectedBinaryProducts = collectBinaryProducts(basket)
        if (collectedBinaryProducts.isEmpty()) {
            requestBasketDistribution(basket, cardUid, operatorId, success, error)
        } else {
            checkThirdPartyIds(0, userId, collectedBinaryProducts,
                { requestBasketDistribution(basket, cardUid, operatorId, success, error) },
                { doLambdaError(it, error) })
        }
    }

    /**
     * cardUid, possibly null, is attached as an optional context parameter, not in the basket
     * body.
     */
    private fun requestBasketDistribution(basket: Basket, cardUid: String?, operatorId: String?, success: (DistributeResponse) -> Unit, error: (ErrorMsg) -> Unit) {
        connection.distributeBasket(basketJson(basket),
            ContextOptionalParams().attachDistributeOptionalParams(cardUid), operatorId,
            wrapResponseCallback("Distribute basket", success, error, DistributeResponseParser.instance),
            error = { doLambdaError(it, error) })
    }

    /**
     * Sends empty type, category and operator filters with transfer set to true and the reference
     * "mobile".
     */
    override fun transferBoughtProductsFromOldPhone(mediaId: String, customerId: String, success: (BoughtProductsData) -> Unit, error: (ErrorMsg) -> Unit) {
        getBoughtProductsBy(mediaId, arrayOf(), arrayOf(), arrayOf(), true, customerId, "mobile", success, error)
    }

    /**
     * Every bought-products list call shares this callback. The callback only differs in the label
     * used in error messages, and the customerId is passed to the parser.
     */
    private fun boughtProductsCallback(success: (BoughtProductsData) -> Unit, error: (ErrorMsg) -> Unit, customerId: String?, messageForError: String): (String) -> Unit =
        wrapResponseCallback(messageForError, success, error, CustomerBoughtProductsParser(customerId))

    override fun getBoughtProductsBy(mediaId: String, types: Array<String>, categories: Array<String>, operatorIds: Array<String>?, transfer: Boolean, customerId: String?, reference: String?, success: (BoughtProductsData) -> Unit, error: (ErrorMsg) -> Unit) {
        connection.fetchDataBlocksBy(mediaId, customerId, types, categories, operatorIds, transfer, reference,
            boughtProductsCallback(success, error, customerId, "Get bought products by"),
            error = { doLambdaError(it, error) })
    }

    override fun getAllBoughtProducts(mediaId: String, operatorId: String?, customerId: String?, success: (BoughtProductsData) -> Unit, error: (ErrorMsg) -> Unit) {
        connection.fetchAllDataBlocks(mediaId, customerId, operatorId,
            boughtProductsCallback(success, error, customerId, "Get all bought products"),
            error = { doLambdaError(it, error) })
    }

    /**
     * CustomerBoughtProductFilter receives the customerId, so the parsed product can depend on
     * that customer.
     */
    override fun getBoughtProduct(dataBlockId: String, dataBlockOperatorId: String?, customerId: String?, success: (BoughtProduct) -> Unit, error: (ErrorMsg) -> Unit) {
        connection.fetchDataBlock(dataBlockId, dataBlockOperatorId,
            wrapResponseCallback("Get bought product", success, error,CustomerBoughtProductFilter(customerId)),
            error = { doLambdaError(it, error) })
    }

    /**
     * The handler receives this instance and the original bought product along with the three
     * callbacks. The use case reads through dataBlockRepository, which combines remote and local
     * data.
     */
    override fun getProposalInfo(boughtProduct: BoughtProduct, success: (BoughtProduct) -> Unit, functionalError: (GetProposalInfoError) -> Unit, failure: (TicketingTechnicalError) -> Unit) {
        GetProposalInfoUseCase(boughtProduct,dataBlockRepository).execute(ProposalInfoHandler(this,success, boughtProduct,functionalError,failure))
    }

    /**
     * Needs both the media's operator id and the data block's own operator id; the second may be
     * null.
     */
    override fun getAbtBoughtProductBy(mediaId: String, operatorId: String, dataBlockId: String, dataBlockOperatorId: String?, success: (BoughtProduct) -> Unit, error: (ErrorMsg) -> Unit) {
        connection.fetchAbtDataBlockBy(mediaId, operatorId, dataBlockId, dataBlockOperatorId,
            wrapResponseCallback("Get abt bought product by", success, error, BoughtProductParser),
            error = { doLambdaError(it, error) })
    }

    override fun getBoughtProductsByType(mediaId: String, type: String, operatorId: String?, customerId: String?, success: (BoughtProductsData) -> Unit, error: (ErrorMsg) -> Unit) {
        connection.fetchDataBlocksByType(mediaId, customerId, type, operatorId,
            boughtProductsCallback(success, error, customerId, "Get bought products by type"),
            error = { doLambdaError(it, error) })
    }

    /**
     * Reads the data field, then maps each element of its array with TransitPspInfoMapper. A
     * missing data field gives the generic parse error.
     */
    override fun getPSPInformation(parkFacilityId: String, success: (List<TransitPSPInformation>) -> Unit, error: (ErrorMsg) -> Unit) {
        connection.getPSPInformation(parkFacilityId,
            wrapResponseCallback("Get psp information", success, error) { json ->
                json.dataAsStringFromResponse()?.let { parseJsonArray(it, TransitPspInfoMapper.instance) }
            }, error = { doLambdaError(it, error) })
    }

    /**
     * Location and the MaaS flag are attached in one chain to the same context parameters object.
     */
    override fun getServicesByLocation(basket: Basket, operatorId: String?, userLocation: UserLocation?, isMaasActive: Boolean, success: (ServicesData) -> Unit, error: (ErrorMsg) -> Unit) {
        connection.getServicesByLocation(basketJson(basket), operatorId,
            ContextOptionalParams().attachLocationOptionalParams(userLocation).attachMaasActiveFlagOptionalParams(isMaasActive),
            getServicesCallback(success, error), error = { doLambdaError(it, error) })
    }

    override fun getServices(basket: Basket, operatorId: String?, success: (ServicesData) -> Unit, error: (ErrorMsg) -> Unit) {
        connection.getServices(basketJson(basket), operatorId, getServicesCallback(success, error), error = { doLambdaError(it, error) })
    }

    /**
     * A product without linked services fails at once with UnknownError, and no request is made.
     * Otherwise LinkedServiceMatcher receives the full services reply together with the product's
     * linked services.
     */
    override fun getServiceLinkedToProduct(product: Product, basket: Basket, operatorId: String?, success: (List<Product>) -> Unit, error: (ErrorMsg) -> Unit) {
        if (product.hasLinkedService()) {
            val linkedServices = product.linkedServices
            getServices(basket, operatorId, LinkedServiceMatcher(linkedServices, this, basket, operatorId, success, error), error)
        } else {
            error(ErrorMsg.UnknownError("Product doesn't have linked service"))
        }
    }

    /**
     * Shared by getServices and getServicesByLocation, so both parse with ServicesDataParser.
     */
    private fun getServicesCallback(success: (ServicesData) -> Unit, error: (ErrorMsg) -> Unit): (String) -> Unit =
        wrapResponseCallback("Get services", success, error, ServicesDataParser.instance)

    /**
     * Adds the service to the shared list only when the check reports false.
     */
    class ServiceCollector(private val list: ArrayList<LinkedService>, private val linkedService: LinkedService) : (Boolean) -> Unit {
        override fun invoke(isLinked: Boolean) {
            if (!isLinked) {
                list.add(linkedService)
            }
        }
    }

    /**
     * A failed check is recorded the same way as a service that is not linked, and the error
     * itself is discarded.
     */
    class FailedServiceCollector(private val list: ArrayList<LinkedService>, private val linkedService: LinkedService) : (ErrorMsg) -> Unit {
        override fun invoke(error: ErrorMsg) {
            list.add(linkedService)
        }
    }

    /**
     * Starts one connection check per linked service, and every collector writes into the same
     * list. success receives that same list instance right after the checks are started.
     */
    override fun getServicesNotLinkedToProfile(product: Product, success: (List<LinkedService>) -> Unit, error: (ErrorMsg) -> Unit) {
        val linkedServices = product.linkedServices
        val list = ArrayList<LinkedService>()
        for (service in linkedServices) {
            connection.checkIfServiceIsLinkedToProfile(service.operatorId, product.thirdPartyAdapterId, ServiceCollector(list, service), FailedServiceCollector(list, service))
        }
        success(list)
    }

    /**
     * The request body is built from the optional third-party filter, categories and circle
     * search.
     */
    override fun getPointsOfInterest(thirdPartyFilter: Array<ThirdPartyInfo>?, categories: Array<String>?, circleSearch: CircleSearch?, success: (List<PointOfInterest>) -> Unit, error: (ErrorMsg) -> Unit) {
        connection.getPoiList(prepareJsonPointsOfInterest(thirdPartyFilter, categories, circleSearch),
            wrapResponseCallback("Get Points Of Interest", success, error, PoiListParser.instance),
            error = { doLambdaError(it, error) })
    }

    /**
     * The media id, action and optional filter are combined into one JSON body.
     */
    override fun getActionsHistory(mediaId: String, action: String, thirdPartyFilter: Array<ThirdPartyInfo>?, success: (HistoriesData) -> Unit, error: (ErrorMsg) -> Unit) {
        connection.getActionsHistory(prepareJsonActionsHistory(mediaId, action, thirdPartyFilter),
            wrapResponseCallback("Get Actions History", success, error, HistoriesDataParser),
            error = { doLambdaError(it, error) })
    }

    override fun getStations(success: (StationsResponse) -> Unit, error: (ErrorMsg) -> Unit) {
        connection.getStations(
            wrapResponseCallback("Get stations", success, error, StationsResponseParser.instance),
            error = { doLambdaError(it, error) })
    }

    /**
     * Only the success path is changed: the services are grouped by label before being handed on,
     * and errors pass through as they are.
     */
    override fun getCities(basket: Basket, operatorId: String?, success: (Map<String, List<Product>>) -> Unit, error: (ErrorMsg) -> Unit) {
        getServices(basket, operatorId, { success(groupProductsByLabel(it.services)) }, error)
    }

    override fun getCitiesByLocation(basket: Basket, operatorId: String?, userLocation: UserLocation?, isMaasActive: Boolean, success: (Map<String, List<Product>>) -> Unit, error: (ErrorMsg) -> Unit) {
        getServicesByLocation(basket, operatorId, userLocation, isMaasActive, { success(groupProductsByLabel(it.services)) }, error)
    }

    /**
     * Keeps only CITY products that have a label, and groups them under that label in input order.
     * Example: A(CITY,"Paris"), B(CITY,"Paris"), C(CITY,null) and D(other,"Lyon") give
     * {"Paris":[A,B]}.
     */
    private fun groupProductsByLabel(services: List<Product>): Map<String, List<Product>> {
        val map = hashMapOf<String, List<Product>>()
        for (product in services) {
            if (product.layout == LayoutType.CITY) {
                product.label?.let {
                    // Each addition copies the existing list and appends the product, so the lists
                    // stored in the map never need to be mutable.
                    map[it] = map[it]?.toMutableList()?.also { list -> list.add(product) } ?: mutableListOf(product)
                }
            }
        }
        // Returns a copy, so callers cannot change the map built here.
        return map.toMap()
    }

    /**
     * The validation reply goes to ProductValidationHandler, which receives the ids and customerId
     * along with this instance.
     */
    override fun validateBoughtProduct(dataBlockId: String, dataBlockOperatorId: String?, customerId: String?, success: (BoughtProduct) -> Unit, error: (ErrorMsg) -> Unit) {
        connection.validateProduct(dataBlockId, dataBlockOperatorId,
            ProductValidationHandler(this, dataBlockId, dataBlockOperatorId, customerId, success, error),
            error = { doLambdaError(it, error) })
    }

    /**
     * The proposal's JSON is wrapped under "proposal". The reply is parsed with
     * ProductPriceParser.
     */
    override fun getPrice(operatorId: String?, proposal: Product, success: (ProductPrice) -> Unit, error: (ErrorMsg) -> Unit) {
        connection.getPrice(operatorId, "{\"proposal\":${proposal.jsonDataAsString}}",
            wrapResponseCallback("Get price", success, error, ProductPriceParser.instance),
            error = { doLambdaError(it, error) })
    }

    /**
     * The command runs against the shared connection, and it decides the request and callbacks
     * itself.
     */
    override fun requestCode(requestCommand: RequestCommand) {
        requestCommand.execute(connection)
    }

    /**
     * Does exactly the same as requestCode: the command is executed against the connection.
     */
    override fun requestExtendTime(requestCommand: RequestCommand) {
        requestCommand.execute(connection)
    }

    /**
     * The caller provides no error callback. Connection errors go to a FailureFalseCallback built
     * around success.
     */
    override fun serviceIsLogged(service: Product, success: (Boolean) -> Unit) {
        connection.checkIfServiceIsLinkedToProfile(
            service.operatorId,
            service.thirdPartyAdapterId,
            success,
            FailureFalseCallback(success)
        )
    }

    override fun setLanguage(key: String) {
        connection.setLanguage(key)
    }

    override fun getManifest(success: (String) -> Unit, error: (ErrorMsg) -> Unit) {
        connection.getManifest(success = StringCallbackForwarder(success), error = { doLambdaError(it, error) })
    }

    /**
     * Optional headers may be null and are passed on unchanged.
     */
    override fun retrieveAuthToken(mediaId: String, userAuth: UserAuth, optionalHeaders: OptionalHeaders?, success: (Boolean) -> Unit, error: (ErrorMsg) -> Unit) {
        connection.retrieveAuthToken(mediaId, userAuth, optionalHeaders, BooleanCallbackRelay(success),
            error = { doLambdaError(it, error) })
    }

    /**
     * Binary parameters of the authorization service are checked first. The actual login request
     * is only sent after that check succeeds.
     */
    override fun loginToThirdPartyService(
        configuredAuthorizationService: Product,
        mediaId: String,
        userId: String,
        success: (Boolean) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        val collectedThirdPartyParameters = collectBinaryParameters(configuredAuthorizationService)
        // True when there is nothing to check, so the login request is sent at once.
        val collectThirdpartyParameters = collectedThirdPartyParameters.isEmpty()
        if (collectThirdpartyParameters) {
            performThirdPartyLogin(configuredAuthorizationService, mediaId, success, error)
        } else {
            checkThirdPartyIds(
                0,
                userId,
                collectedThirdPartyParameters,
                { performThirdPartyLogin(configuredAuthorizationService, mediaId, success, error) },
                ErrorDelegate(error)
            )
        }
    }

    /**
     * The connection's reply goes to SuccessTrueCallback built around success.
     */
    internal fun uploadFile(userId: String, thirdPartyAdapterId: String, operatorId: String, key: String, path: String, success: (Boolean) -> Unit, error: (ErrorMsg) -> Unit) {
        connection.uploadCustomerFile(userId, thirdPartyAdapterId, operatorId, key, path,
            SuccessTrueCallback(success), error = { doLambdaError(it, error) })
    }

    /**
     * Here the error callback is passed straight to the connection without doLambdaError.
     */
    override fun logoutFromThirdPartyService(mediaId: String, thirdPartyAdapterId: String, operatorId: String, success: (Boolean) -> Unit, error: (ErrorMsg) -> Unit) {
        connection.logoutFromThirdPartyService(
            prepareLogoutThirdPartyServiceJson(thirdPartyAdapterId, operatorId, mediaId),
            ResultSuccessChecker(success),
            error
        )
    }

    /**
     * Uses the concatenated three-field body. The reply is handled by ResponseSuccessHandler.
     */
    override fun finalizeAddingThirdPartyCreditCard(
        endpoint: String,
        mediaId: String,
        token: String,
        status: String,
        success: (Boolean) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        connection.finalizeAddingThirdPartyCreditCard(endpoint, prepareFinalizeAddingCreditCardJson(mediaId, token, status),
            ResponseSuccessHandler(success),
            error);
    }

    /**
     * Overload that also includes the basket in the body, and its reply goes to
     * ResponseSuccessNotifier.
     */
    override fun finalizeAddingThirdPartyCreditCard(
        endpoint: String,
        mediaId: String,
        token: String,
        status: String,
        basket: Basket,
        success: (Boolean) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        connection.finalizeAddingThirdPartyCreditCard(endpoint,
            prepareFinalizeAddingCreditCardJson(mediaId, token, status, basket),
            ResponseSuccessNotifier(success),
            error);
    }
    /**
     * buildJsonObject escapes the string values. The basket map is wrapped as a nested object, so
     * its values must already be JsonElements.
     */
    internal fun prepareFinalizeAddingCreditCardJson(mediaId: String, token: String, status: String, basket: Basket): String {
        return buildJsonObject {
            put("mediaId", mediaId)
            put("token", token)
            put("status", status)
            put("basket", JsonObject(basket.jsonDataAsMap))

        }.toString()
    }

    /**
     * Internal rather than private, so code outside this class can reuse the proposals parsing.
     */
    internal fun getProposalsCallback(success: (ProductsData) -> Unit, error: (ErrorMsg) -> Unit): (String) -> Unit =
        wrapResponseCallback("Get proposals", success, error, ProductsDataParser.instance)

    /**
     * Without a data block it fails with UnknownError. With one, a reply whose result is
     * successful gives true. Any other result becomes an error model built from its code and
     * message, and a reply with no result gives EmptyResponse. Connection errors bypass
     * doLambdaError.
     */
    override fun unlock(boughtProduct: BoughtProduct, qrCode: String, userLocation: UserLocation?, success: (Boolean) -> Unit, error: (ErrorMsg) -> Unit) {
        boughtProduct.dataBlock?.let {
            it.getIdAndOperatorId { dataBlockId, operatorId ->
                dataBlockId?.let {
                        connection.unlock(dataBlockId, operatorId, ContextOptionalParams().attachLocationOptionalParams(userLocation).attachQrCodeOptionalParams(qrCode),
                                          { response -> response.resultFromResponse()?.let { if (it.isSuccess) success(true) else error(generateErrorModel(it.code, it.message)) } ?: run { error(ErrorMsg.EmptyResponse("Unlock response is empty")) } },
                                          error)
                    }
                }
            } ?: run { error(ErrorMsg.UnknownError("DataBlock id is null")) }
    }

    /**
     * The connection's Boolean reply reaches success through BooleanResultForwarder, and errors go
     * through doLambdaError.
     */
    override fun removeAllExpiredProducts(success: (Boolean) -> Unit, error: (ErrorMsg) -> Unit) {
        connection.removeAllExpiredDataBlocks(BooleanResultForwarder(success), { doLambdaError(it, error) })
    }

    /**
     * Both callbacks go straight to the connection, so errors skip doLambdaError.
     */
    override fun removeOldExpiredDataBlocks(customerId: String?, maxAmountDataBlock: Int, success: (Boolean) -> Unit, error: (ErrorMsg) -> Unit) {
        connection.removeOldExpiredDataBlocks(customerId, maxAmountDataBlock, success, error)
    }

    /**
     * Removes a single block, identified by its id and its optional operator id.
     */
    override fun removeExpiredProduct(dataBlockId: String, dataBlockOperatorId: String?, success: (Boolean) -> Unit, error: (ErrorMsg) -> Unit) {
        connection.removeExpiredDataBlock(dataBlockId, dataBlockOperatorId, BooleanCallbackForwarder(success), { doLambdaError(it, error) })
    }

    /**
     * Reads the block's id and operator id, and delegates to the id-based validation when an id is
     * present.
     */
    override fun validateBoughtProduct(boughtProduct: BoughtProduct, customerId: String?, success: (BoughtProduct) -> Unit, error: (ErrorMsg) -> Unit) {
        (boughtProduct.dataBlock)?.let {
            it.getIdAndOperatorId { productId, operatorId ->
                if (productId != null) {
                    validateBoughtProduct(productId, operatorId, customerId, success, error)
                }
            }
        }
    }
    /**
     * Only UnknownError is rewritten. If its message parses as a result, the result's code and
     * message build the model; otherwise the model gets a null code and the raw message. Every
     * other kind is forwarded unchanged.
     */
    internal fun doLambdaError(it: ErrorMsg, error: (ErrorMsg) -> Unit) {
        if(it is ErrorMsg.UnknownError){
            (it.message.resultFromResponse()?.let { result ->
                generateErrorModel(result.code, result.message)
            } ?: run {
                generateErrorModel(null, it.message)
            }).let(error)
        } else error(it)
    }


}
