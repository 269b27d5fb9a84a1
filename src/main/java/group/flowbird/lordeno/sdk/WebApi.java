/*
 * Turns SDK-level operations into requests on the ticketing rules engine client `tre` and hands
 * the results to Retrofit callbacks. Most methods follow the same path: build a header set from
 * the operator and network codes, the API key, the current customer and media ids and any stored
 * bearer token; merge a request body with the serialized `ApplicationContext` through
 * `WebApiWrapper.addContext`; enqueue the call. On success, several callbacks also write to
 * `storageApi`: a refreshed token, inserted, updated or removed data blocks, or a response body
 * cached under its request URL. `customerId` and `mediaId` are mutable fields read every time
 * headers are built, so they must be set before the calls that depend on them. The data block
 * fetches send one request per key and join the replies under a lock with a `CountDownLatch`, so
 * the final callback is reported at most once.
 */
package group.flowbird.lordeno.sdk;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import group.flowbird.easytick.sdk.auth.AuthStorage;
import group.flowbird.easytick.sdk.auth.jwt.JwtToken;
import group.flowbird.lordeno.sdk.bean.Result;
import group.flowbird.easytick.sdk.bean.datablock.DataBlock;
import group.flowbird.easytick.sdk.bean.datablock.StorageDataBlock;
import group.flowbird.lordeno.sdk.cache.ResponseCachePolicy;
import group.flowbird.lordeno.sdk.headers.HeadersProvider;
import group.flowbird.lordeno.sdk.headers.RequestHeaders;
import group.flowbird.lordeno.sdk.headers.api.ApiKeyHeaders;
import group.flowbird.lordeno.sdk.headers.auth.BearerTokenRequestHeaders;
import group.flowbird.easytick.sdk.headers.optional.OptHeaders;
import group.flowbird.easytick.sdk.headers.target.TargetHeaders;
import group.flowbird.easytick.sdk.headers.type.JsonAcceptTypeHeader;
import group.flowbird.easytick.sdk.headers.type.JsonTypeHeaders;
import group.flowbird.easytick.sdk.headers.user.UserInfoHeaders;
import group.flowbird.lordeno.sdk.util.DataBlockUtils;
import group.flowbird.lordeno.sdk.util.lambda.ReturnArgLambda;
import group.flowbird.lordeno.sdk.util.map.DataBlockMapper;
import group.flowbird.lordeno.sdk.wrapper.web.DataBlockWithActionResponse;
import group.flowbird.lordeno.sdk.wrapper.web.WebApiWrapper;
import group.flowbird.lordeno.storagemanager.room_database.CachedData;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class WebApi {

    /**
     * Sent as the media type in the bodies built by `createMedia` and `createBasket`, and passed
     * as the argument of `getManifest`.
     */
    private static final String MEDIA_TYPE = "MOBILE";

    /**
     * Set once in the constructor; `provideCommonHeaders` puts the two codes and `apiKey` into the
     * headers of every request built through it. `apiKey` may be null, as the constructor allows.
     */
    private final String appOperatorCode;
    private final String appNetworkCode;
    private final String apiKey;

    /**
     * Null until one of the setters below runs. These two fields are read each time
     * `provideCommonHeaders` builds a header set, so a change affects only requests built after
     * it.
     */
    private String customerId;
    private String mediaId;
    private TicketingRulesEngineApi tre;
    private StorageApi storageApi;
    /**
     * Created in the constructor from the same `gson` instance. It builds every request body here
     * and parses every response that is transformed before reaching a caller.
     */
    private WebApiWrapper wrapper;

    private Gson gson = new GsonBuilder()
                        .create();

    /**
     * `storageApi` is also passed wherever an `AuthStorage` is expected, so it is both the data
     * block store and the token store. `wrapper` is created first, before the other fields are
     * assigned.
     */
    WebApi(TicketingRulesEngineApi tre, StorageApi storageApi,
           String appOperatorCode, String appNetworkCode, @Nullable String apiKey) {

        this.wrapper = new WebApiWrapper(gson);

        this.storageApi = storageApi;
        this.tre = tre;
        this.appOperatorCode = appOperatorCode;
        this.appNetworkCode = appNetworkCode;
        this.apiKey = apiKey;
    }

    void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    void setUserInfo(String customerId, String mediaId) {
        this.customerId = customerId;
        this.mediaId = mediaId;
    }

    /**
     * Signs in with the default headers, which carry no bearer token, and then layers `uriHeaders`
     * and the optional `optHeaders` on top in that order. On success the raw body is not passed
     * on. The caller instead receives a new success response that wraps `Result.ok()` with empty
     * data, and the `profileToken` value from the parsed body is saved first. A non-successful
     * response is passed through unchanged, and a transport failure is forwarded before its stack
     * trace is printed.
     */
    void getAuthorizationToken(String username, String password, RequestHeaders uriHeaders,
                               @Nullable OptHeaders optHeaders, final Callback<String> callback) {

        HeadersProvider headersProvider = provideDefaultHeaders();
        headersProvider.applyHeaders(uriHeaders);

        if (optHeaders != null) {
            headersProvider.applyHeaders(optHeaders);
        }

        tre.signIn(headersProvider.getHeaders(), username, password).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                if (response.isSuccessful()) {
                    // The token is saved before the caller is notified, so requests the caller
                    // makes from inside its callback already carry the new bearer token.
                    storageApi.saveToken(wrapper.getValueAsString(wrapper.parseData(response.body()), "profileToken"));
                    callback.onResponse(call, Response.success(wrapper.wrapResponse(Result.ok(), "")));
                } else {
                    callback.onResponse(call, response);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.onFailure(call, t);
                t.printStackTrace();
            }
        });
    }

    /**
     * Older fetch that sends one request per key and reports once, after every request has either
     * answered or failed. The reported body always carries null data, because the fetched blocks
     * only go into storage. The result stays `Result.ok()` unless some reply marks it
     * not-all-fetched. When `dataBlockKeys` is empty the latch starts at zero, no request is sent,
     * and `finalCallback` is never called.
     */
    @Deprecated
    void fetchOnlineDataBlocksBy(final String mediaId, String[] dataBlockKeys, String[] filters,
                                 final boolean failIfFail, final Callback<String> finalCallback) {


        // This is a one-element array so the anonymous callbacks can replace the value. Each
        // failure overwrites the previous one, so the reported message comes from whichever
        // failing reply was handled last.
        final Result[] resultResponse = {Result.ok()};
        CountDownLatch countDownLatch = new CountDownLatch(dataBlockKeys.length);
        // Every callback locks this object around its count-down and zero check. Exactly one
        // callback therefore sees the count reach zero, and `resultResponse` is not read while
        // another reply is writing it.
        final Object syncObject = new Object();
        // One header set, with the bearer token read at this moment, is shared by all requests of
        // the batch.
        final HeadersProvider headersProvider = provideTreAuthorizedHeaders(storageApi);

        for(String key : dataBlockKeys) {
            tre.getOnlineDataBlocks(headersProvider.getHeaders(), key, mediaId, failIfFail, filters)
                .enqueue(new Callback<String>() {
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    synchronized (syncObject) {
                        resultResponse[0] = Result.notAllDatablocksFetched(t.getMessage());
                        tryReturn(call);
                    }
                }

                // Decrements the latch and, when it reaches zero, reports the combined result
                // through the call of the reply that finished last. For example, with three keys
                // the latch starts at 3, and only the third completed reply (success or failure)
                // brings it to 0 and calls `finalCallback`.
                private void tryReturn(Call<String> call) {

                    countDownLatch.countDown();

                    if (countDownLatch.getCount() == 0) {
                        finalCallback.onResponse(call, Response.success(wrapper.wrapResponse(resultResponse[0], null)));
                    }
                }

                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    synchronized (syncObject) {
                        if (response.isSuccessful()) {

                            Pair<Result, StorageDataBlock[]> wrapOnlineDataBlocksResponsePair = wrapper.wrapOnlineDataBlocks(response.body());

                            // Only a not-all-fetched code replaces the stored result. Any other
                            // code leaves the earlier value in place, so one partial reply is not
                            // overwritten by a later successful one.
                            if (Result.isNotAllDatablocksFetched(wrapOnlineDataBlocksResponsePair.first.getCode())) {
                                resultResponse[0] = wrapOnlineDataBlocksResponsePair.first;
                            }

                            // Each returned block is stored, removed or updated in storage while
                            // the lock is held, before this reply is counted.
                            updateOrDeleteDataBlock(wrapOnlineDataBlocksResponsePair.second);

                        } else {

                            String errorBodyMessage = null;

                            try {
                                // If `errorBody()` is null or cannot be read, the resulting
                                // exception is caught and its message becomes the error text. This
                                // reply is still counted either way.
                                errorBodyMessage = response.errorBody().string();
                                resultResponse[0] = Result.notAllDatablocksFetched(errorBodyMessage);
                            } catch (Exception e) {
                                e.printStackTrace();
                                resultResponse[0] = Result.notAllDatablocksFetched(e.getMessage());
                            }
                        }

                        tryReturn(call);
                    }
                }
            });
        }
    }

    /**
     * The checks run in a fixed order. A block that `DataBlockUtils` classifies as ABT is always
     * stored, whatever its action. Otherwise a delete action removes the block by key and an
     * update action inserts or updates it. Blocks matching none of these are ignored.
     */
    @Deprecated
    private void updateOrDeleteDataBlock(StorageDataBlock[] dataBlocks) {

        for(StorageDataBlock dataBlock : dataBlocks) {

            if (DataBlockUtils.isAbtDataBlock(dataBlock)) {
                storageApi.storeDataBlock(dataBlock);
            } else if (DataBlockUtils.isDataBlockDeleteAction(dataBlock)) {
                storageApi.removeDataBlock(dataBlock.getKey());
            } else if (DataBlockUtils.isDataBlockUpdateAction(dataBlock)) {
                updateStorageManager(dataBlock);
            }
        }
    }

    /**
     * Inserts the whole block when no block is stored under its key. Otherwise it calls
     * `updateDataBlock` with only the key and the new token.
     */
    private void updateStorageManager(StorageDataBlock dataBlock) {
        if (storageApi.fetchDataBlock(dataBlock.getKey()) == null) {
            storageApi.storeDataBlock(dataBlock);
        } else {
            storageApi.updateDataBlock(dataBlock.getKey(), dataBlock.getToken());
        }
    }

    /**
     * The product id string is used as the body into which the serialized context is merged.
     */
    void getPrice(ApplicationContext applicationContext, String productId, Callback<String> callback) {
        HeadersProvider headersProvider = provideTreAuthorizedHeaders(storageApi);
        String jsonAppContext = contextToJson(applicationContext);
        String productBody = wrapper.addContext(productId, jsonAppContext);

        tre.getPrice(headersProvider.getHeaders(), productBody).enqueue(callback);
    }

    /**
     * The request body is the context merged into an empty JSON object `{}`. The inner callback
     * forwards the response and the failure unchanged.
     */
    void getStations(ApplicationContext applicationContext, final Callback<String> callback) {
        HeadersProvider headersProvider = provideTreAuthorizedHeaders(storageApi);
        String jsonAppContext = contextToJson(applicationContext);
        String requestBody = wrapper.addContext("{}", jsonAppContext);

        tre.getStations(headersProvider.getHeaders(), requestBody)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        callback.onResponse(call, response);
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        callback.onFailure(call, t);
                    }
                });
    }


    /**
     * Sent without any headers. A successful body is parsed by `getArtifactParse`, cached under
     * the request URL and returned in place of the raw body. On an error response or a transport
     * failure, an unexpired cached copy is returned instead when one exists. Only when there is
     * none does the caller see the error.
     */
    void getArtifactById(String artifactId, final Callback<String> callback) {
        tre.getArtifact(artifactId).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    String responseBody = wrapper.getArtifactParse(response.body());
                    // The largest int is stored as both the max and the stale age, so this copy
                    // stays available as the fallback used by `isGetResponseCacheOk`.
                    storeResponseInCache(call.request().url().toString(), responseBody, Integer.MAX_VALUE, Integer.MAX_VALUE);
                    callback.onResponse(call, Response.success(responseBody));
                } else {
                    if (!isGetResponseCacheOk(call, callback)) {
                        callback.onResponse(call, response);
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (!isGetResponseCacheOk(call, callback)) {
                    callback.onFailure(call, t);
                }
            }
        });
    }

    /**
     * Current data block fetch. It builds one media body and merges the context into it. It then
     * sends one request per entry of `dataBlockKeys`, each with the same headers and body, and the
     * latch counts those requests. When every request has been counted, the caller gets the
     * combined result, the locally stored blocks as read at that moment, and the collected error
     * arrays. With `failIfFail` set, the first transport failure or error response is reported
     * directly instead. A 401 reply is reported directly in either mode.
     */
    void fetchOnlineDataBlocksBy(final ApplicationContext applicationContext, final String mediaId, String[] dataBlockKeys, String[] filters,
                                 String[] productIds,
                                 final boolean failIfFail, @Nullable String extendedMediaId,
                                 final ReturnArgLambda<DataBlock[]> getCurrentDataBlocksFunction,
                                 final Callback<String> finalCallback) {

        final Result[] resultResponse = {Result.ok()};
        // Collects the error arrays that successful replies carry, in arrival order, so they can
        // be attached to the final response.
        final List<JsonArray> errorArray = new ArrayList<>();
        final CountDownLatch countDownLatch = new CountDownLatch(dataBlockKeys.length);
        final Object syncObject = new Object();
        final HeadersProvider headersProvider = provideTreAuthorizedHeaders(storageApi);

        String mediaBody = wrapper.createMedia(mediaId, MEDIA_TYPE, productIds, appOperatorCode);
        String contextAndMediaBody = wrapper.addContext(mediaBody, contextToJson(applicationContext));
        // Set by the first reply that reports directly. Such replies never count down the latch,
        // so the count cannot reach zero afterwards, and `finalCallback` fires at most once.
        final boolean[] stopTheOperation = {false};
        for (String key : dataBlockKeys) {

            // Checked before each enqueue. If a callback has already stopped the operation, no
            // further requests are sent.
            if (stopTheOperation[0])
                break;

            tre.getOnlineDataBlocks(headersProvider.getHeaders(), mediaId, failIfFail, filters, extendedMediaId, contextAndMediaBody).enqueue(new Callback<String>() {
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    synchronized (syncObject) {
                        // In fail-fast mode only the first failure is forwarded, and later
                        // failures are dropped. Otherwise the failure is recorded as
                        // not-all-fetched and counted like any other reply.
                        if (failIfFail) {
                            if (!stopTheOperation[0]) {
                                stopTheOperation[0] = true;
                                finalCallback.onFailure(call, t);
                            }
                        } else {
                            resultResponse[0] = Result.notAllDatablocksFetched(t.getMessage());
                            tryReturn(call);
                        }
                    }
                }

                private void tryReturn(Call<String> call) {

                    countDownLatch.countDown();

                    if (countDownLatch.getCount() == 0) {
                        // `getCurrentDataBlocksFunction` runs only here, after every reply's
                        // blocks have been written to storage, so the caller sees the state after
                        // all updates. The error list is converted to an array of its current
                        // size.
                        finalCallback.onResponse(call,
                                Response.success(wrapper.addLocalDataBlocksAndErrors(wrapper.wrapResponse(resultResponse[0], null),
                                        getCurrentDataBlocksFunction.execute(), errorArray.toArray(new JsonArray[errorArray.size()]))));
                    }
                }

                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    synchronized (syncObject) {
                        // The 401 check comes before the success and `failIfFail` checks. An
                        // unauthorized reply therefore always ends the operation, and the raw
                        // response is passed to the caller.
                        if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                            if (!stopTheOperation[0]) {
                                stopTheOperation[0] = true;
                                finalCallback.onResponse(call, response);
                            }
                        } else {
                            if (response.isSuccessful()) {

                                // Errors are taken from the body even when the reply is
                                // successful. Only non-null arrays are kept.
                                JsonArray currErrorArray = wrapper.getErrorsFromDataBlockResponse(response.body());
                                if (currErrorArray != null) {
                                    errorArray.add(currErrorArray);
                                }

                                Pair<Result, DataBlockWithActionResponse[]> wrapOnlineDataBlocksResponsePair = wrapper.wrapOnlineDataBlocksWithActionAndError(response.body());


                                // Both parts of the pair are null-checked. Only a not-all-fetched
                                // code replaces the stored result, and the blocks are applied only
                                // when present.
                                if (wrapOnlineDataBlocksResponsePair.first != null && Result.isNotAllDatablocksFetched(wrapOnlineDataBlocksResponsePair.first.getCode())) {
                                    resultResponse[0] = wrapOnlineDataBlocksResponsePair.first;
                                }

                                if (wrapOnlineDataBlocksResponsePair.second != null) {
                                    updateOrDeleteDataBlock(wrapOnlineDataBlocksResponsePair.second);
                                }

                                tryReturn(call);

                            } else {
                                // A non-successful reply other than 401 follows the same two modes
                                // as a transport failure. Fail-fast forwards the first raw
                                // response. Otherwise the error body text, or the exception
                                // message if it cannot be read, is recorded and the reply is
                                // counted.
                                if (failIfFail) {
                                    if (!stopTheOperation[0]) {
                                        stopTheOperation[0] = true;
                                        finalCallback.onResponse(call, response);
                                    }
                                } else {
                                    String errorBodyMessage = null;

                                    try {
                                        errorBodyMessage = response.errorBody().string();
                                        resultResponse[0] = Result.notAllDatablocksFetched(errorBodyMessage);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        resultResponse[0] = Result.notAllDatablocksFetched(e.getMessage());
                                    }

                                    tryReturn(call);
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Compares each action string with the names of `DataBlockAction.DELETE` and
     * `DataBlockAction.UPDATE`. Delete removes the block by key, update inserts or updates it
     * through `updateStorageManager`, and any other action is ignored.
     */
    private void updateOrDeleteDataBlock(DataBlockWithActionResponse[] dataBlocks) {

        for(DataBlockWithActionResponse dataBlock : dataBlocks) {

            if (dataBlock.getAction().equals(DataBlockUtils.DataBlockAction.DELETE.name())) {
                storageApi.removeDataBlock(dataBlock.getDatablock().getKey());
            } else if (dataBlock.getAction().equals(DataBlockUtils.DataBlockAction.UPDATE.name())) {
                updateStorageManager(dataBlock.getDatablock());
            }
        }
    }

    /**
     * These are the default JSON headers plus a bearer token when `authStorage` currently holds
     * one. Nearly every request here is built with this set.
     */
    HeadersProvider provideTreAuthorizedHeaders(AuthStorage authStorage) {
        return applyAuthHeader(provideDefaultHeaders(), authStorage);
    }

    /**
     * Adds `JsonTypeHeaders` to the common set, without authorization. `getAuthorizationToken`
     * starts from this set because no token is needed to sign in.
     */
    HeadersProvider provideDefaultHeaders() {
        return provideCommonHeaders()
                .applyHeaders(new JsonTypeHeaders());
    }

    /**
     * Uses `JsonAcceptTypeHeader` in place of `JsonTypeHeaders` and adds the bearer token. Only
     * the file upload uses this set.
     */
    HeadersProvider provideMultipartHeaders(AuthStorage authStorage) {
        return applyAuthHeader(provideCommonHeaders()
                .applyHeaders(new JsonAcceptTypeHeader()), authStorage);
    }

    /**
     * Builds a new provider on every call, so the current `customerId` and `mediaId` are read each
     * time and no header set is shared between calls.
     */
    private HeadersProvider provideCommonHeaders() {
        return new HeadersProvider()
                .applyHeaders(new TargetHeaders(appOperatorCode, appNetworkCode))
                .applyHeaders(new ApiKeyHeaders(apiKey))
                .applyHeaders(new UserInfoHeaders(customerId, mediaId));
    }

    /**
     * The token is read again when the header is built. When no token is stored, the provider is
     * returned without an authorization header.
     */
    private static HeadersProvider applyAuthHeader(HeadersProvider headersProvider, AuthStorage authStorage) {
        if (authStorage.getToken() != null) {
            headersProvider.applyHeaders(BearerTokenRequestHeaders.createFromToken(authStorage.getToken()));
        }
        return headersProvider;
    }


    /**
     * Returns false when no token is stored. Otherwise it decodes the stored token as a JWT and
     * asks it whether the given tariff id and type are present.
     */
    boolean isServiceExistInAuthorizationToken(String tariffId, String tariffType) {

        String authToken = storageApi.getToken();

        if (authToken != null) {
            return JwtToken.create(authToken).isServiceExistInToken(tariffId, tariffType);
        } else {
            return false;
        }
    }

    public WebApiWrapper getWrapper() {
        return wrapper;
    }

    /**
     * Cache-first lookup keyed by the full request URL. An unexpired entry answers immediately as
     * a success, and the call is never executed. Otherwise the call is enqueued, a successful body
     * is cached with both ages set to 10, and the response or failure is forwarded unchanged.
     */
    private void useCacheOrPerformRequest(Call<String> call, final Callback<String> callback) {
        CachedData cachedData = storageApi.fetchCachedData(call.request().url().toString());

        if (cachedData == null || cachedData.isExpired()) {
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    if (response.isSuccessful()) {
                        storeResponseInCache(call.request().url().toString(), response.body(), 10, 10);
                    }

                    callback.onResponse(call, response);
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    callback.onFailure(call, t);
                }
            });
        } else {
            callback.onResponse(call, Response.success(cachedData.getData()));
        }
    }

    /**
     * Fallback lookup for a request that has already failed. When an unexpired entry exists, this
     * method has already called the callback with the cached data before it returns true. The
     * caller must then not report the original error as well.
     */
    private boolean isGetResponseCacheOk(final Call<String> theCall, final Callback<String> callback) {
        CachedData cachedData = storageApi.fetchCachedData(theCall.request().url().toString());

        if (cachedData == null || cachedData.isExpired()) {
            return false;
        } else {
            callback.onResponse(theCall, Response.success(cachedData.getData()));
            return true;
        }
    }

    /**
     * Replaces or adds the cache entry for `resUrl` with the given body and ages, through
     * `putCachedData`.
     */
    private void storeResponseInCache(String resUrl, String resBody, int maxAge, int staleAge) {
        CachedData cachedData = new CachedData(resUrl, resBody, new ResponseCachePolicy(maxAge, staleAge));
        storageApi.putCachedData(cachedData);
    }

    /**
     * Serializes the context with no extra entries. It is equivalent to the two-argument overload
     * called with null.
     */
    private String contextToJson(ApplicationContext applicationContext) {
        return wrapper.objectToJson(applicationContext, null);
    }

    /**
     * `extendedContext`, when not null, is handed to `objectToJson` together with the context, so
     * its entries go into the serialized JSON.
     */
    private String contextToJson(ApplicationContext applicationContext, @Nullable  Map<String, JsonElement> extendedContext) {
        return wrapper.objectToJson(applicationContext, extendedContext);
    }

    /**
     * Removes one leading slash and nothing else. For example, "/psp/finish" becomes "psp/finish",
     * "//a" becomes "/a", and "psp" is returned unchanged. The pattern "/" has no special meaning
     * as a regular expression, so `replaceFirst` matches the literal character.
     */
    String removeFirstSlashInEndpointIfNeeded(String endpoint) {
        if (endpoint.startsWith("/")) {
            endpoint = endpoint.replaceFirst("/", "");
        }
        return endpoint;
    }


    //Start TRE api

    void resetBasket(ApplicationContext applicationContext, String basketId, Callback<String> callback) {
        // The basket id string is the body into which the serialized context is merged.
        HeadersProvider headersProvider = provideTreAuthorizedHeaders(storageApi);

        String resetBasketWrapper = wrapper.addContext(basketId, contextToJson(applicationContext));

        tre.resetBasket(headersProvider.getHeaders(), resetBasketWrapper).enqueue(callback);
    }

    /**
     * Sends the caller's body with the context merged in. On success, a token found in the
     * `X-Authorization` header is saved before the response is forwarded, so later requests carry
     * it.
     */
    void login(ApplicationContext applicationContext, String body, final Callback<String> callback) {
        HeadersProvider headersProvider = provideTreAuthorizedHeaders(storageApi);

        String addContextBody = wrapper.addContext(body, contextToJson(applicationContext));

        tre.login(headersProvider.getHeaders(), addContextBody).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    updateAuthTokenIfExistsInHeader(response.headers(), storageApi);
                }
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.onFailure(call, t);
            }
        });
    }

    /**
     * Handles the response the same way as `login`. A successful reply may still carry an
     * `X-Authorization` token, which replaces the stored one.
     */
    void logout(ApplicationContext applicationContext, String body, final Callback<String> callback) {
        HeadersProvider headersProvider = provideTreAuthorizedHeaders(storageApi);
        String addContextBody = wrapper.addContext(body, contextToJson(applicationContext));

        tre.logout(headersProvider.getHeaders(), addContextBody).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    updateAuthTokenIfExistsInHeader(response.headers(), storageApi);
                }
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.onFailure(call, t);
            }
        });
    }

    /**
     * The PSP id travels as its own argument. The body is only the context merged into `{}`.
     */
    void getPSPInformation(ApplicationContext applicationContext, String pspId, final Callback<String> callback) {
        HeadersProvider headersProvider = provideTreAuthorizedHeaders(storageApi);

        String addContextBody = wrapper.addContext("{}", contextToJson(applicationContext));

        tre.getPSPInformation(headersProvider.getHeaders(), pspId, addContextBody).enqueue(callback);
    }

    /**
     * `pspId` is used as the endpoint path of a generic POST once its leading slash is removed, so
     * "/psp/complete" is posted to "psp/complete". A successful reply may refresh the stored
     * token.
     */
    void finalizeThirdPartyCreditCardAdding(ApplicationContext applicationContext, String pspId, String content, final Callback<String> callback) {
        HeadersProvider headersProvider = provideTreAuthorizedHeaders(storageApi);

        String addContextAndPSPIdBody = wrapper.addContext(content, contextToJson(applicationContext, null));

        String endpoint = removeFirstSlashInEndpointIfNeeded(pspId);

        tre.postRequest(headersProvider.getHeaders(), endpoint, addContextAndPSPIdBody).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                if (response.isSuccessful()) {
                    updateAuthTokenIfExistsInHeader(response.headers(), storageApi);
                }
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.onFailure(call, t);
            }
        });
    }

    /**
     * Sends the stored block's token wrapped as a product. On success, the token parsed from the
     * response replaces the stored token under the same key, before the caller sees the raw
     * response.
     */
    void validateProduct(ApplicationContext applicationContext, final StorageDataBlock dataBlock, final Callback<String> callback) {
        HeadersProvider headersProvider = provideTreAuthorizedHeaders(storageApi);
        String addContextAndMediaBody = wrapper.addContext(wrapper.wrapProduct(dataBlock.getToken()), contextToJson(applicationContext));

        tre.validateProduct(headersProvider.getHeaders(), addContextAndMediaBody).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    String token = wrapper.validateProduct(response.body());
                    storageApi.updateDataBlock(dataBlock.getKey(), token);
                }
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.onFailure(call, t);
            }
        });
    }

    /**
     * The body is the block's token wrapped as a product, with the context and any extended
     * entries merged in. The response is passed to the caller without changes to storage.
     */
    void requestExtensionTime(ApplicationContext applicationContext, @Nullable Map<String, JsonElement> extendedContext,
                              StorageDataBlock storageDataBlock, Callback<String> callback) {
        HeadersProvider headersProvider = provideTreAuthorizedHeaders(storageApi);
        String addContextAndMediaBody = wrapper.addContext(wrapper.wrapProduct(storageDataBlock.getToken()),
                contextToJson(applicationContext, extendedContext));

        tre.requestExtensionTime(headersProvider.getHeaders(), addContextAndMediaBody).enqueue(callback);
    }

    /**
     * Builds the body exactly as `requestExtensionTime` does, but sends it to the unlock endpoint.
     * Nothing is stored.
     */
    void unlock(ApplicationContext applicationContext, @Nullable Map<String, JsonElement> extendedContext,
                StorageDataBlock storageDataBlock, Callback<String> callback) {
        HeadersProvider headersProvider = provideTreAuthorizedHeaders(storageApi);
        String addContextAndMediaBody = wrapper.addContext(wrapper.wrapProduct(storageDataBlock.getToken()),
                contextToJson(applicationContext, extendedContext));

        tre.unlock(headersProvider.getHeaders(), addContextAndMediaBody).enqueue(callback);
    }

    /**
     * Builds the same wrapped-token body with extended context and sends it to the codes endpoint,
     * forwarding the response as is.
     */
    void getCodes(ApplicationContext applicationContext, @Nullable Map<String, JsonElement> extendedContext,
                  StorageDataBlock storageDataBlock,
                  Callback<String> callback) {
        HeadersProvider headersProvider = provideTreAuthorizedHeaders(storageApi);
        String addContextAndMediaBody = wrapper.addContext(wrapper.wrapProduct(storageDataBlock.getToken()), contextToJson(applicationContext, extendedContext));

        tre.codes(headersProvider.getHeaders(), addContextAndMediaBody).enqueue(callback);
    }

    /**
     * Sends the request date, key and spec as separate arguments, with no context body. A
     * successful body is replaced by the result of `handleFetchAbtResponse`, which has already
     * written the block to storage, and error responses pass through unchanged.
     */
    void fetchOnlineAbtDataBlock(String abtDataBlockKey, String requestDate, String abtSpec, final Callback<String> callback) {
        HeadersProvider headersProvider = provideTreAuthorizedHeaders(storageApi);

        tre.getAbtDataBlock(headersProvider.getHeaders(), requestDate, abtDataBlockKey, abtSpec).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    callback.onResponse(call, Response.success(handleFetchAbtResponse(response.body())));
                } else {
                    callback.onResponse(call, response);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.onFailure(call, t);
            }
        });
    }

    /**
     * Parses the result and the block from the response, inserts or updates the block through
     * `updateStorageManager`, and returns a wrapped response. That response holds the parsed
     * result and the block mapped by `DataBlockMapper`.
     */
    String handleFetchAbtResponse(String response) {
        Pair<Result, StorageDataBlock> pair = wrapper.wrapOnlineAbtDataBlock(response);


        updateStorageManager(pair.second);

        return wrapper.wrapResponse(pair.first, DataBlockMapper.mapStorageDataBlock(pair.second));
    }

    /**
     * The product ids string is the body into which the context is merged.
     */
    void getPoiList(ApplicationContext applicationContext, String productIds, Callback<String> callback) {
        HeadersProvider headersProvider = provideTreAuthorizedHeaders(storageApi);
        String addContextAndMediaBody = wrapper.addContext(productIds, contextToJson(applicationContext));

        tre.getPoiList(headersProvider.getHeaders(), addContextAndMediaBody).enqueue(callback);
    }

    /**
     * Sends only the authorized headers and the media id. The caller receives a body-less
     * response, so only its status tells the outcome.
     */
    void checkIfMediaExists(String mediaId , Callback<Void> callback) {
        HeadersProvider headersProvider = provideTreAuthorizedHeaders(storageApi);

        tre.checkIfMediaExists(headersProvider.getHeaders(), mediaId).enqueue(callback);
    }

    /**
     * The `appOperatorCode` parameter shadows the field. The basket body uses the parameter, while
     * the headers still use the field value.
     */
    void createBasket(ApplicationContext applicationContext, String appOperatorCode, String mediaId, String[] productIds, Callback<String> callback) {

        HeadersProvider headersProvider = provideTreAuthorizedHeaders(storageApi);

        String parsedBasketBody = wrapper.createBasket(appOperatorCode, MEDIA_TYPE, productIds, mediaId);
        parsedBasketBody = wrapper.addContext(parsedBasketBody, contextToJson(applicationContext));

        tre.createBasket(headersProvider.getHeaders(), parsedBasketBody).enqueue(callback);
    }

    void addProductToBasket(ApplicationContext applicationContext, String productIds, final Callback<String> callback) {
        HeadersProvider headersProvider = provideTreAuthorizedHeaders(storageApi);

        String parsedBasketBody = wrapper.addContext(productIds, contextToJson(applicationContext));

        tre.addProductToBasket(headersProvider.getHeaders(), parsedBasketBody).enqueue(callback);
    }

    void removeProposalFromBasket(ApplicationContext applicationContext, String basketId, String proposalId, Callback<String> callback) {
        HeadersProvider headersProvider = provideTreAuthorizedHeaders(storageApi);

        String parsedBasketBody = wrapper.addContext(basketId, contextToJson(applicationContext));

        tre.removeProductFromBasket(headersProvider.getHeaders(), proposalId, parsedBasketBody).enqueue(callback);
    }

    /**
     * Delegates to the overload below with no extended context.
     */
    void distributeBasket(final ApplicationContext applicationContext, String basketId, final Callback<String> callback) {
        distributeBasket(applicationContext, basketId, null, callback);
    }

    void distributeBasket(final ApplicationContext applicationContext, String basketId, @Nullable Map<String, JsonElement> keyValue, final Callback<String> callback) {
        HeadersProvider headersProvider = provideTreAuthorizedHeaders(storageApi);

        String parsedBasketBody = wrapper.addContext(basketId, contextToJson(applicationContext, keyValue));

        // On success, the token refresh from `X-Authorization` runs first. Then the data blocks
        // parsed from the body are stored, and only after that is the caller notified.
        tre.distributeBasket(headersProvider.getHeaders(), parsedBasketBody).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    updateAuthTokenIfExistsInHeader(response.headers(), storageApi);
                    storageApi.storeDataBlocks(wrapper.distributeBasket(response.body()));
                }
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.onFailure(call, t);
            }
        });
    }

    /**
     * The product id string is the body into which the context is merged.
     */
    void getProposals(ApplicationContext applicationContext, String productId, Callback<String> callback) {
        HeadersProvider headersProvider = provideTreAuthorizedHeaders(storageApi);

        String parsedBasketBody = wrapper.addContext(productId, contextToJson(applicationContext));

        tre.fetchProposals(headersProvider.getHeaders(), parsedBasketBody).enqueue(callback);
    }

    /**
     * The media, product and distribution channel ids travel as separate arguments. The proposal
     * id is the body into which the context is merged.
     */
    void getProposals(ApplicationContext applicationContext, String mediaId, String productId, String distributionChannelId,
                      String proposalId, Callback<String> callback) {
        HeadersProvider headersProvider = provideTreAuthorizedHeaders(storageApi);

        String parsedBasketBody = wrapper.addContext(proposalId, contextToJson(applicationContext));

        tre.fetchProposals(headersProvider.getHeaders(), mediaId, productId, distributionChannelId, parsedBasketBody).enqueue(callback);
    }

    /**
     * Wraps the stored block's token as a product and merges the context into it.
     */
    void getProposalInfo(ApplicationContext applicationContext, StorageDataBlock productDataBlock, Callback<String> callback) {
        HeadersProvider headersProvider = provideTreAuthorizedHeaders(storageApi);

        String parsedBasketBody = wrapper.wrapProduct(productDataBlock.getToken());
        parsedBasketBody = wrapper.addContext(parsedBasketBody, contextToJson(applicationContext));

        tre.getProposalInfo(headersProvider.getHeaders(), parsedBasketBody).enqueue(callback);
    }

    /**
     * Goes through the cache-first path, so a fresh cached category list is returned without
     * contacting the server.
     */
    void getCategories(Callback<String> callback) {
        HeadersProvider headersProvider = provideTreAuthorizedHeaders(storageApi);

        useCacheOrPerformRequest(tre.getCategories(headersProvider.getHeaders()), callback);
    }

    /**
     * `keyValue` entries are merged into the context together with the category ids body.
     */
    void getServices(ApplicationContext applicationContext, @Nullable Map<String, JsonElement> keyValue, String categoryIds,
                     Callback<String> callback) {
        HeadersProvider headersProvider = provideTreAuthorizedHeaders(storageApi);

        String parsedBasketBody = wrapper.addContext(categoryIds, contextToJson(applicationContext, keyValue));

        tre.getServices(headersProvider.getHeaders(), parsedBasketBody).enqueue(callback);
    }

    /**
     * The media id string is the body into which the context is merged.
     */
    void getActionsHistory(ApplicationContext applicationContext, String mediaId, Callback<String> callback) {
        HeadersProvider headersProvider = provideTreAuthorizedHeaders(storageApi);

        String parsedBasketBody = wrapper.addContext(mediaId, contextToJson(applicationContext));

        tre.getActionsHistory(headersProvider.getHeaders(), parsedBasketBody).enqueue(callback);
    }

    /**
     * On success, a token in `X-Authorization` replaces the stored one before the raw response is
     * forwarded.
     */
    void getThirdPartyProfile(ApplicationContext applicationContext, String paymentId, final Callback<String> callback) {
        HeadersProvider headerProvider = provideTreAuthorizedHeaders(storageApi);
        String addContextBody = wrapper.addContext(paymentId, contextToJson(applicationContext));

        tre.getThirdPartyProfile(headerProvider.getHeaders(), addContextBody).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    updateAuthTokenIfExistsInHeader(response.headers(), storageApi);
                }
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.onFailure(call, t);
            }
        });
    }

    /**
     * Mirrors `getThirdPartyProfile` on the update endpoint, including the token refresh on
     * success.
     */
    void updateThirdPartyProfile(ApplicationContext applicationContext, String paymentId, final Callback<String> callback) {
        HeadersProvider headerProvider = provideTreAuthorizedHeaders(storageApi);
        String addContextBody = wrapper.addContext(paymentId, contextToJson(applicationContext));

        tre.updateThirdPartyProfile(headerProvider.getHeaders(), addContextBody).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    updateAuthTokenIfExistsInHeader(response.headers(), storageApi);
                }
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.onFailure(call, t);
            }
        });
    }

    /**
     * Sent without headers, with the media type as the argument. A successful body is reduced by
     * `parseData`, cached with maximal ages and returned in place of the raw body. Errors and
     * failures fall back to an unexpired cached copy when one exists.
     */
    void getManifest(final Callback<String> callback) {
        tre.getManifest(MEDIA_TYPE).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    String extractedData = wrapper.parseData(response.body());
                    storeResponseInCache(call.request().url().toString(), extractedData, Integer.MAX_VALUE, Integer.MAX_VALUE);
                    callback.onResponse(call, Response.success(extractedData));
                } else {
                    if (!isGetResponseCacheOk(call, callback)) {
                        callback.onResponse(call, response);
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (!isGetResponseCacheOk(call, callback)) {
                    callback.onFailure(call, t);
                }
            }
        });
    }

    /**
     * The caller's body, with the context merged in, is sent to the issue endpoint. The response
     * is forwarded as is.
     */
    void registerMedia(ApplicationContext applicationContext, String body, Callback<String> callback) {
        HeadersProvider headerProvider = provideTreAuthorizedHeaders(storageApi);
        String addContextBody = wrapper.addContext(body, contextToJson(applicationContext));

        tre.issueMedia(headerProvider.getHeaders(), addContextBody).enqueue(callback);
    }

    /**
     * Cache-first: a fresh cached copy for this media URL is returned without a request. A newly
     * fetched successful body is cached with both ages set to 10.
     */
    void getMedia(String mediaId, Callback<String> callback) {
        useCacheOrPerformRequest(tre.getMedia(provideTreAuthorizedHeaders(storageApi).getHeaders(),
                mediaId), callback);
    }

    /**
     * Sent without any headers. The given string is wrapped as a product, and the context is
     * merged into it.
     */
    void inspectProduct(ApplicationContext applicationContext, String productDataBlock, Callback<String> callback) {
        String parsedInspect = wrapper.wrapProduct(productDataBlock);
        String addContextBody = wrapper.addContext(parsedInspect, contextToJson(applicationContext));
        tre.inspectProduct(addContextBody).enqueue(callback);
    }

    void uploadCustomerFile(String contractId, String chargeReference, String description,
                            String userFileName, File file , Callback<String> callback) {

        // The file becomes a multipart form part named "file", which carries the file's own name.
        // Upload metadata such as the contract id and charge reference travel as separate
        // arguments.
        RequestBody requestBody = RequestBody.create(MediaType.parse("form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

        HeadersProvider headerProvider = provideMultipartHeaders(storageApi);
        tre.uploadCustomerFile(headerProvider.getHeaders(), contractId, chargeReference, description, userFileName, part)
                .enqueue(callback);
    }

    /**
     * Saves the header value only when it is present and non-empty. A reply without this header
     * leaves the stored token untouched.
     */
    void updateAuthTokenIfExistsInHeader(Headers headers, AuthStorage authStorage) {
        if (headers.names().contains("X-Authorization")) {
            String token = headers.get("X-Authorization");
            if (token != null && !token.isEmpty()) {
                authStorage.saveToken(token);
            }
        }
    }

    //End TRE API
}
