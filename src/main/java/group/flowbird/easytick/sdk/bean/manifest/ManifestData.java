/*
 * Top-level manifest payload that holds a "manifest" array of Manifest entries.
 */
package group.flowbird.easytick.sdk.bean.manifest;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class ManifestData extends JsonWrapper {

    public ManifestData(String json) {
        setData(new Gson().fromJson(json, JsonObject.class));
    }

    public Manifest[] getManifests() {

        // A missing or non-array "manifest" key gives an empty result. Each element must be an
        // object and is parsed again into its own Manifest.
        JsonArray array = getJSONArray(getData(), "manifest");
        int size = array.size();
        Manifest[] manifests = new Manifest[size];
        for (int i = 0; i < size; i++) {
            String json = array.get(i).getAsJsonObject().toString();
            manifests[i] = new Manifest(json);
        }
        return manifests;
    }

}
