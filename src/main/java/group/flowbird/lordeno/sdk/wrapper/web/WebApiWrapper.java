/*
 * Builds and picks apart the JSON bodies exchanged with a web API, using the injected Gson
 * instance for every parse and serialize. Typed responses are bound to ResponseWrapper through a
 * TypeToken for the expected data type, while shapes that vary are walked as a raw JSON tree.
 * Request bodies are built by wrapping Media or a product string in small holder classes.
 * getArtifactParse chains parseData and getString, both going through getJsonElement, so each step
 * reparses the string returned by the step before. The class holds no state besides the Gson
 * instance.
 */
package group.flowbird.lordeno.sdk.wrapper.web;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import group.flowbird.lordeno.sdk.bean.Result;
import group.flowbird.easytick.sdk.bean.datablock.DataBlock;
import group.flowbird.easytick.sdk.bean.datablock.StorageDataBlock;

import java.lang.reflect.Type;
import java.util.Map;

public class WebApiWrapper {
    private static final String TAG_ARTIFACT = "artifact";
    private static final String TAG_CONTEXT = "context";
    private static final String TAG_DATA = "data";

    private Gson gson;

    public WebApiWrapper(Gson gson) {
        this.gson = gson;
    }

    /**
     * Returns the named member of a JSON object string, or null when either argument is null, the
     * text is not an object or the member is absent.
     */
    @Nullable
    private JsonElement getJsonElement(String currentNode, String wantedMember) {
        if (currentNode == null || wantedMember == null)
            return null;

        JsonElement cardJSONObj = gson.fromJson(currentNode, JsonElement.class);
        if (cardJSONObj == null || cardJSONObj.isJsonObject() == false)
            return null;

        if (cardJSONObj.getAsJsonObject().has(wantedMember) == true) {
            return cardJSONObj.getAsJsonObject().get(wantedMember);
        }

        return null;
    }

    /**
     * Returns "" when artifact is null or is not a JSON object; a null property string leaves the
     * artifact unchanged apart from reserialization.
     */
    public String addContext(String artifact, String propertyJSONString) {
        if (artifact == null)
            return "";

        JsonElement artifactParsed = gson.fromJson(artifact, JsonElement.class);
        if (artifactParsed == null || artifactParsed.isJsonObject() == false)
            return "";

        // JsonObject.add replaces any existing context member rather than adding a second one.
        if (propertyJSONString != null) {
            JsonElement propertyJSONObj = gson.fromJson(propertyJSONString, JsonElement.class);
            artifactParsed.getAsJsonObject().add(TAG_CONTEXT, propertyJSONObj);
        }

        return artifactParsed.toString();
    }

    /**
     * Keeps the parsed result and replaces whatever data held with the local blocks before
     * serializing again.
     */
    public String addLocalDataBlocks(String artifactResponseUpdateMedia, DataBlock[] dataBlocks) {
        Type type = new TypeToken<ResponseWrapper<DataBlock[]>>() {
        }.getType();

        ResponseWrapper<DataBlock[]> response = gson.fromJson(artifactResponseUpdateMedia, type);
        response.data = dataBlocks;

        return gson.toJson(response);
    }

    /**
     * Builds the same result and datablocks shape as addLocalDataBlocks, then adds the combined
     * errors under data.errors when any error arrays were given.
     */
    public String addLocalDataBlocksAndErrors(String artifactResponseUpdateMedia, DataBlock[] dataBlocks, JsonArray[] errorsJsonArrayList) {
        Type type = new TypeToken<ResponseWrapper<DataBlockWithError>>() {
        }.getType();
        ResponseWrapper<DataBlockWithError> response = gson.fromJson(artifactResponseUpdateMedia, type);
        DataBlockWithError dataBlockWithError = new DataBlockWithError();
        dataBlockWithError.datablocks = dataBlocks;
        response.data = dataBlockWithError;
        // With no error arrays the output has no errors member at all.
        if (errorsJsonArrayList.length == 0)
            return gson.toJson(response);

        // The errors are added on a reparsed tree because DataBlockWithError has no field for
        // them.
        JsonObject object = new JsonParser().parse(gson.toJson(response)).getAsJsonObject();
        object.get(TAG_DATA).getAsJsonObject().add("errors", combineJsonArray(errorsJsonArrayList));
        return object.toString();
    }

    /**
     * A single array is returned as it is, even when it is null; otherwise non-null arrays are
     * merged in order, so [[a],[b,c]] gives [a,b,c] and an empty input gives [].
     */
    public JsonArray combineJsonArray(JsonArray[] errorsJsonArrayList) {
        if (errorsJsonArrayList.length == 1)
            return errorsJsonArrayList[0];

        JsonArray errorsArray = new JsonArray();
        for (JsonArray errorsJsonArray : errorsJsonArrayList) {
            if (errorsJsonArray != null)
                errorsArray.addAll(errorsJsonArray);
        }
        return errorsArray;
    }

    /**
     * Follows data, basket and products in the response and returns the products array.
     */
    public StorageDataBlock[] distributeBasket(String artifactResponseUpdateMedia) {
        ResponseDistributeBasket artifact = gson.fromJson(artifactResponseUpdateMedia, ResponseDistributeBasket.class);
        return artifact.data.basket.products;
    }

    /**
     * Two-step lookup: for {"data":{"artifact":{"k":1}}} it returns the text {"k":1}, and null if
     * either level is missing.
     */
    public String getArtifactParse(String cardContainer) {
        String data = parseData(cardContainer);
        return getString(data, TAG_ARTIFACT);
    }

    /*
    this method return Errors Json Array from  a ABTDatBlock Response.
    NB : We cannot use ResponseWrapper<T> since it is dynamic for DataBlocks)
     */
    public JsonArray getErrorsFromDataBlockResponse(String jsonString) {
        // Returns null when the data object has no errors member or when parsing throws
        // JsonParseException.
        try {
            JsonElement jsonTree = new JsonParser().parse(jsonString);
            JsonObject data = jsonTree.getAsJsonObject().get(TAG_DATA).getAsJsonObject();
            if (data.has("errors"))
                return data.get("errors").getAsJsonArray();
            else return null;
        } catch (JsonParseException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the member as JSON text, so a string member keeps its quotes: for {"a":"x"} and
     * target a the result is "x" with quotes.
     */
    @Nullable
    public String getString(String currentNode, String target) {
        JsonElement res = getJsonElement(currentNode, target);
        if (res != null)
            return res.toString();
        return null;
    }

    /**
     * Returns a primitive member without JSON quoting, giving x for {"a":"x"}; objects, arrays and
     * JSON null give null.
     */
    @Nullable
    public String getValueAsString(String currentNode, String target) {
        JsonElement res = getJsonElement(currentNode, target);
        if (res != null && res.isJsonPrimitive()) {
            return res.getAsString();
        }
        return null;
    }

    /**
     * Optional fields are added only when the object serializes to a JSON object, and each one
     * replaces any member with the same key.
     */
    public <T> String objectToJson(@NonNull T object, @Nullable Map<String, JsonElement> optionalFields) {
        if (optionalFields == null)
            return gson.toJson(object);

        JsonElement element = gson.toJsonTree(object);
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> optionalField : optionalFields.entrySet()) {
                element.getAsJsonObject().add(optionalField.getKey(), optionalField.getValue());
            }
        }
        return element.toString();
    }

    /**
     * Returns the string at data.product of the response.
     */
    public String validateProduct(String artifactResponseValidateProduct) {
        ResponseValidateProduct artifact = gson.fromJson(artifactResponseValidateProduct, ResponseValidateProduct.class);
        return artifact.data.product;
    }

    /**
     * Binds data as a single storage block and returns it paired with the result.
     */
    public Pair<Result, StorageDataBlock> wrapOnlineAbtDataBlock(String artifactResponseUpdateMedia) {
        Type type = new TypeToken<ResponseWrapper<StorageDataBlock>>() {
        }.getType();
        ResponseWrapper<StorageDataBlock> artifact = gson.fromJson(artifactResponseUpdateMedia, type);
        return new Pair<>(artifact.result, artifact.data);
    }

    @Deprecated
    public Pair<Result, StorageDataBlock[]> wrapOnlineDataBlocks(String artifactResponseUpdateMedia) {
        Type type = new TypeToken<ResponseWrapper<StorageDataBlock[]>>() {
        }.getType();
        ResponseWrapper<StorageDataBlock[]> artifactDatablock = gson.fromJson(artifactResponseUpdateMedia, type);
        return new Pair<>(artifactDatablock.result, artifactDatablock.data);
    }

    public Pair<Result, DataBlockWithActionResponse[]> wrapOnlineDataBlocksWithAction(String artifactResponseUpdateMedia) {
        Type type = new TypeToken<ResponseWrapper<DataBlockWithActionResponse[]>>() {
        }.getType();
        ResponseWrapper<DataBlockWithActionResponse[]> artifactDatablock = gson.fromJson(artifactResponseUpdateMedia, type);
        return new Pair<>(artifactDatablock.result, artifactDatablock.data);
    }

    /**
     * Here data is an object whose datablocks member holds the entries, so the array is taken from
     * inside it.
     */
    public Pair<Result, DataBlockWithActionResponse[]> wrapOnlineDataBlocksWithActionAndError(String artifactResponseUpdateMedia) {
        Type type = new TypeToken<ResponseWrapper<DataBlockWithErrorResponse>>() {
        }.getType();
        ResponseWrapper<DataBlockWithErrorResponse> artifactDatablock = gson.fromJson(artifactResponseUpdateMedia, type);
        return new Pair<>(artifactDatablock.result, artifactDatablock.data.getDataBlocks());
    }

    /**
     * Wraps the given string as the product member of a one-field JSON object.
     */
    public String wrapProduct(String artifactInsertProductCommand) {
        ProductWrapper productWrapper = new ProductWrapper(artifactInsertProductCommand);
        return gson.toJson(productWrapper);
    }

    /**
     * Passes its four arguments, in order, to the Media constructor and serializes it inside a
     * BasketCreationWrapper.
     */
    public String createBasket(String artifactInsertProductCommand, String mediaId, String[] cardListToken, String expirationDate) {
        Media basket = new Media(artifactInsertProductCommand, mediaId, cardListToken, expirationDate);
        BasketCreationWrapper askCreationBasketTransition = new BasketCreationWrapper(basket);
        return gson.toJson(askCreationBasketTransition);
    }

    /**
     * Passes its four arguments, in order, to the Media constructor and serializes it inside a
     * GetDataBlockRequestBodyWrapper.
     */
    public String createMedia(String mediaId, String mediaType, String[] mediaList, String expirationDate) {
        Media mediaObj = new Media(mediaId, mediaType, mediaList, expirationDate);
        GetDataBlockRequestBodyWrapper artifactGetDataBlock = new GetDataBlockRequestBodyWrapper(mediaObj);
        return gson.toJson(artifactGetDataBlock);
    }

    /**
     * Returns the data member of the given JSON as text, or null if it is absent.
     */
    public String parseData(String cardContainer) {
        return getString(cardContainer, TAG_DATA);
    }

    /**
     * Uses the raw ResponseWrapper type, so Gson serializes data by the runtime class of the value
     * given.
     */
    public <T> String wrapResponse(Result result, T data) {
        return gson.toJson(new ResponseWrapper(result,data));
    }

}
