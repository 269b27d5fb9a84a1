/*
 * One manifest entry that exposes its string fields and builds Artifacts objects from its
 * "artefacts" array.
 */
package group.flowbird.easytick.sdk.bean.manifest;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class Manifest extends JsonWrapper {

    public Manifest(String json) {
        setData(new Gson().fromJson(json, JsonObject.class));
    }

    /**
     * Builds a new array on each call, which is empty when "artefacts" is absent or not an array.
     */
    public Artifacts[] getArtefacts() {
        JsonArray array = getJSONArray(getData(), "artefacts");
        int size = array.size();
        Artifacts[] arrays = new Artifacts[size];
        for (int i = 0; i < size; i++) {
            // Each element must be a JSON object. It is turned back into text so that every
            // Artifacts parses its own separate copy.
            String json = array.get(i).getAsJsonObject().toString();
            arrays[i] = new Artifacts(json);
        }
        return arrays;
    }

    public String getAuthor() {
        return getString(getData(), "author");
    }

    public String getDeploymentDate() {
        return getString(getData(), "deploymentDate");
    }

    public String getId() {
        return getString(getData(), "id");
    }

    public String getModificationDate() {
        return getString(getData(), "modificationDate");
    }

    public String getTitle() {
        return getString(getData(), "title");
    }

    /**
     * Returns the raw type text; unlike Artifacts.getType, no ArtifactType mapping is applied.
     */
    public String getType() {
        return getString(getData(), "type");
    }

    public String getVersion() {
        return getString(getData(), "version");
    }

}
