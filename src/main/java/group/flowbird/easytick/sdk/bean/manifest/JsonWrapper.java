/*
 * Base for the manifest beans. It holds one JsonObject, set by subclass constructors, and offers
 * static key lookups on any object.
 */
package group.flowbird.easytick.sdk.bean.manifest;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

abstract class JsonWrapper {

    private JsonObject data;

    /**
     * Never returns null. A null object, a missing key, or a non-array value (whose cast failure
     * is caught and logged) all give an empty array.
     */
    public static JsonArray getJSONArray(JsonObject data, String key) {
        if (data != null && data.has(key)) {
            try {
                return data.getAsJsonArray(key);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new JsonArray();
    }

    /**
     * data must be non-null. The result is null only when the key is absent.
     */
    public static String getString(JsonObject data, String key) {
        JsonElement element = data.get(key);
        return (element != null) ? element.getAsString() : null;
    }

    public JsonObject getData() {
        return data;
    }

    protected void setData(JsonObject data) {
        this.data = data;
    }

}
