/*
 * Parses configuration JSON once in the constructor and exposes its fields through getters that
 * look up their key on each call. Every getter except getContractDeltaTime returns the raw text,
 * or null when the key is absent.
 */
package group.flowbird.easytick.sdk.bean.manifest;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class ConfigurationParam extends JsonWrapper {

    public ConfigurationParam(String json) {
        setData(new Gson().fromJson(json, JsonObject.class));
    }

    public String getAuthor() {
        return getString(getData(), "author");
    }

    public String getBoApi() {
        return getString(getData(), "boApi");
    }

    public String getBoHost() {
        return getString(getData(), "boHost");
    }

    public String getBoPort() {
        return getString(getData(), "boPort");
    }

    public String getBoScheme() {
        return getString(getData(), "boScheme");
    }

    public String getBoVersion() {
        return getString(getData(), "boVersion");
    }

    /**
     * Converts the text to an int; for example, "30" gives 30. A missing key or non-integer text
     * throws NumberFormatException instead of yielding a default.
     */
    public int getContractDeltaTime() {
        return Integer.parseInt(getString(getData(), "contractDeltaTime"));
    }

    public String getId() {
        return getString(getData(), "id");
    }

    public String getModificationDate() {
        return getString(getData(), "modificationDate");
    }

    /**
     * Kept as text; no numeric conversion happens here.
     */
    public String getSynchroPeriodTime() {
        return getString(getData(), "synchroPeriodTime");
    }

    public String getTitle() {
        return getString(getData(), "title");
    }

    public String getUpdateDate() {
        return getString(getData(), "updateDate");
    }

    public String getUuid() {
        return getString(getData(), "uuid");
    }

}
