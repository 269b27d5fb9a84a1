package group.flowbird.mobile.feedback.sdk.util;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builders of the small JSON values of the Jira requests.
 */
public final class JsonUtil {

    private JsonUtil() {
    }

    /**
     * {"key": value}, for example {"name": "Bug"}.
     */
    public static JSONObject getJSONObjectWithSingleParameter(String key, String value) throws JSONException {
        JSONObject object = new JSONObject();
        object.put(key, value);
        return object;
    }

    /**
     * One {"key": value} object per value, for example [{"id":"1"},{"id":"2"}]; null for a null
     * list.
     */
    public static JSONArray getJSONArrayWithSingleParameter(String key, List<String> values) throws JSONException {
        if (values == null) {
            return null;
        }
        JSONArray array = new JSONArray();
        for (String value : values) {
            array.put(getJSONObjectWithSingleParameter(key, value));
        }
        return array;
    }

    public static JSONArray listToJSONArray(List<String> values) {
        JSONArray array = new JSONArray();
        for (String value : values) {
            array.put(value);
        }
        return array;
    }
}
