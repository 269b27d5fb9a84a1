/*
 * Read-only view over one artifact's JSON, where each getter reads a key from the parsed object.
 */
package group.flowbird.easytick.sdk.bean.manifest;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class Artifacts extends JsonWrapper {

    public Artifacts(String json) {
        setData(new Gson().fromJson(json, JsonObject.class));
    }

    public String getId() {
        return getString(getData(), "id");
    }

    public ArtifactType getType() {
        // The type text goes through ArtifactType.Factory, so an absent or unrecognised type gives
        // UNKNOWN_TYPE.
        return ArtifactType.Factory.getType(getString(getData(), "type"));
    }

    public String getVersion() {
        return getString(getData(), "version");
    }

}
