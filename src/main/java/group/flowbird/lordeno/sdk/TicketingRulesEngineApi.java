/*
 * Declares the HTTP endpoints of the ticketing rules engine as a Retrofit interface, which
 * ServiceGenerator turns into a proxy against the configured base URL. Every method returns an
 * unexecuted Call, which the caller must run with execute() or enqueue(). Nearly all responses
 * come back as raw String bodies, and most request bodies are strings too, so encoding and
 * decoding are left to the caller and the configured converters. Most methods take per-call
 * headers through @HeaderMap. The few that use fixed @Headers send only JSON Accept and
 * Content-Type headers.
 */
package group.flowbird.lordeno.sdk;

import androidx.annotation.Nullable;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HEAD;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The paths have no leading slash, so Retrofit resolves each one against the base URL's path
 * instead of the host root.
 */
interface TicketingRulesEngineApi {

	// =========================================================
	// Authentication
	// =========================================================

	@GET("v1/auth/signin/{mediaId}/{userIdentifier}")
	Call<String> signIn(@HeaderMap()Map<String, String>headers, @Path("mediaId") String mediaId, @Path("userIdentifier") String userIdentifier);

	// =========================================================
	// Login
	// =========================================================

	@POST("v1/auth/login")
	Call<String> login(@HeaderMap()Map<String, String>headers, @Body String userIdentifierJson);

	// =========================================================
	// Logout
	// =========================================================

	@POST("v1/auth/logout")
	Call<String> logout(@HeaderMap()Map<String, String>headers, @Body String logoutInfoEncrypted);

	// =========================================================
	// Artifact
	// =========================================================

	@Headers({ "Accept: application/json", "Content-Type: application/json" })
	@GET("v1/artifact/{id}")
	Call<String> getArtifact(@Path(value = "id") String artifactId);

	// =========================================================
	// Product
	// =========================================================

	@Headers({ "Accept: application/json", "Content-Type: application/json" })
	@POST("v1/product/inspect")
	Call<String> inspectProduct(@Body String productInspectionInfoEncrypted);

	/**
	 * The same shape recurs below: caller-supplied headers plus an already prepared string body,
	 * POSTed and answered as a raw string.
	 */
	@POST("v1/product/validate")
	Call<String> validateProduct(@HeaderMap()Map<String, String>headers, @Body String inspectionInfoEncrypted);

	@POST("v1/product/unlock")
	Call<String> unlock(@HeaderMap()Map<String, String>headers, @Body String unlockInfoEncrypted);

	@POST("v1/product/requesttimecredit")
	Call<String> requestExtensionTime(@HeaderMap()Map<String, String>headers, @Body String requestTimeCreditInfoEncrypted);

	/**
	 * The body string is sent as-is through whichever converter accepts a String request body.
	 */
	@POST("v1/product/codes")
	Call<String> codes(@HeaderMap()Map<String, String>headers, @Body String codesDataEncrypted);

	// =========================================================
	// Basket
	// =========================================================

	@POST("v1/basket/create")
	Call<String> createBasket(@HeaderMap()Map<String, String>headers, @Body String basketInfoEncrypted);

	/**
	 * Reset, services and add all share one body parameter style. Only the path decides the
	 * server-side action.
	 */
	@POST("v1/basket/reset")
	Call<String> resetBasket(@HeaderMap()Map<String, String>headers, @Body String basketInfoEncrypted);

	@POST("v1/basket/services")
	Call<String> getServices(@HeaderMap()Map<String, String>headers, @Body String basketInfoEncrypted);

	@POST("v1/basket/product/add")
	Call<String> addProductToBasket(@HeaderMap()Map<String, String>headers, @Body String basketProductInfoEncrypted);

	/**
	 * productId fills the path segment. Retrofit percent-encodes it, so a slash in the id cannot
	 * add path segments.
	 */
	@POST("v1/basket/product/{productID}/remove")
	Call<String> removeProductFromBasket(@HeaderMap()Map<String, String>headers, @Path("productID") String productId, @Body String basketProductInfoEncrypted);

	/**
	 * This uses the v2 prefix while the surrounding basket calls use v1, and it is still resolved
	 * against the same base URL.
	 */
	@POST("v2/basket/distribute")
	Call<String> distributeBasket(@HeaderMap()Map<String, String>headers, @Body String distributeParamEncrypted);

	// =========================================================
	// Proposal
	// =========================================================

	@POST("v1/basket/proposal")
	Call<String> fetchProposals(@HeaderMap() Map<String, String> headers, @Body String sdkActiveProposalRequestParam);

	@POST("v1/basket/proposal")
	Call<String> fetchProposals(@HeaderMap() Map<String, String> headers, @Query("type") String type, @Query("thirdParty") String
			thirdParty, @Query("operatorId") String operatorId, @Body String sdkActiveProposalRequestParam);

	// =========================================================
	// Proposals
	// =========================================================

	@POST("v1/proposals/price")
	Call<String> getPrice(@HeaderMap() Map<String, String> headers, @Body String proposalPriceQuery);

	/**
	 * A GET has no body, so only the header map varies between calls.
	 */
	@GET("v1/proposals/categories")
	Call<String> getCategories(@HeaderMap() Map<String, String> headers);

	/**
	 * The proposal query travels as the POST body rather than as query parameters.
	 */
	@POST("v1/proposals/info")
	Call<String> getProposalInfo(
			@HeaderMap() Map<String, String> headers,
			@Body String proposalInfoQuery);

	// =========================================================
	// Operator
	// =========================================================

	@POST("v1/stations")
	Call<String> getStations(@HeaderMap()Map<String, String>headers, @Body String stationsQuery);

	// =========================================================
	// Media
	// =========================================================

	@POST("v1/media/issue")
	Call<String> issueMedia(@HeaderMap() Map<String, String> headers, @Body String infoIssuePurchaseEncrypted);

	/**
	 * mediaId is percent-encoded into the single path segment.
	 */
	@GET("v1/media/{mediaId}")
	Call<String> getMedia(@HeaderMap() Map<String, String> headers, @Path("mediaId") String mediaId);

	/**
	 * Retrofit requires Call<Void> for HEAD, since there is no body. Callers read the outcome from
	 * the response status code.
	 */
	@HEAD("v1/media/{mediaId}")
	Call<Void> checkIfMediaExists(@HeaderMap() Map<String, String> headers, @Path("mediaId") String mediaId);

	// =========================================================
	// Service
	// =========================================================

	@Headers({ "Accept: application/json", "Content-Type: application/json" })
	@GET("v1/manifest")
	Call<String> getManifest();

	/**
	 * A null deviceType drops the query parameter, so the request becomes the same as the
	 * no-argument overload.
	 */
	@Headers({ "Accept: application/json", "Content-Type: application/json" })
	@GET("v1/manifest")
	Call<String> getManifest(@Query("deviceType") String deviceType);

	/**
	 * Sends a generic v1/ post request with the specified endpoint. This enables callers to query any endpoint within /v1.
	 * This request will just be passed on to the TRE server, so if it is not a valid endpoint you will get an error back.
	 */
	@POST("v1/{endpoint}")
	Call<String> postRequest(
			@HeaderMap() Map<String, String> headers,
			@Path(value = "endpoint", encoded = true) String endpoint,
			@Body String body);

	// =========================================================
	// Analytics
	// =========================================================

	@GET("v1/media/{operatorId}/{mediaId}/datablocks/{datablockId}")
	Call<String> getAbtDataBlock(@HeaderMap()Map<String, String>headers, @Path("operatorId") String operatorId, @Path("mediaId") String mediaId, @Path("datablockId") String datablockId);

	// =========================================================
	// Dynamic data blocks
	// =========================================================

	@Deprecated
	@GET("v1/media/{operatorId}/{mediaId}/datablocks")
	Call<String> getOnlineDataBlocks(@HeaderMap()Map<String, String>headers, @Path("operatorId") String operatorId, @Path("mediaId") String mediaId, @Query("transfer") boolean isTransferSupported, @Query("categories") String[] categories);

	/**
	 * Each element of the categories array becomes its own repeated categories query parameter. A
	 * null ref is omitted from the URL.
	 */
	@POST("v2/media/{mediaId}/datablocks")
	Call<String> getOnlineDataBlocks(@HeaderMap()Map<String, String>headers, @Path("mediaId") String mediaId, @Query("transfer") boolean isTransferSupported, @Query("categories") String[] categories, @Query("ref") @Nullable String ref, @Body String basketInfoEncrypted);

	// =========================================================
	// Parking Permit
	// =========================================================

	@POST("v1/thirdParty/getPoiList")
	Call<String> getPoiList(@HeaderMap()Map<String, String>headers, @Body String getPoiListQueryEncrypted);


	// =========================================================
	// Analytics aka Actions History
	// =========================================================

	@POST("v1/thirdParty/actionsHistory")
	Call<String> getActionsHistory(@HeaderMap()Map<String, String>headers, @Body String requestParametersEncrypted);

	/**
	 * The argument bound to parkFacilityId is the parameter named operatorId. The body is sent
	 * even when it carries no fields.
	 */
	@POST("v1/parkFacility/{parkFacilityId}/psp")
	Call<String> getPSPInformation(@HeaderMap()Map<String, String>headers, @Path("parkFacilityId") String operatorId, @Body String emptyObjectEncrypted);

	// =========================================================
	// Third party / Customer
	// =========================================================

	@POST("v1/thirdParty/profile")
	Call<String> getThirdPartyProfile(@HeaderMap()Map<String, String>headers, @Body String ThirdPartyRequestEncrypted);

	/**
	 * PATCH sends the body to the same path the POST above reads from.
	 */
	@PATCH("v1/thirdParty/profile")
	Call<String> updateThirdPartyProfile(@HeaderMap()Map<String, String>headers, @Body String CustomerDetailRequestEncrypted);

	@Multipart
	@POST("v1/thirdParty/uploadFile/{customerId}/{thirdPartyAdapterId}/{operatorId}/{codeAttachment}")
	Call<String> uploadCustomerFile(@HeaderMap()Map<String, String>headers,
									@Path("customerId") String customerId,
									@Path("thirdPartyAdapterId") String thirdPartyAdapterId,
									@Path("operatorId") String operatorId,
									@Path("codeAttachment") String codeAttachment,
									@Part MultipartBody.Part file);
}
