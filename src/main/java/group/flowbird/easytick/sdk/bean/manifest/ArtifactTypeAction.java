package group.flowbird.easytick.sdk.bean.manifest;

/**
 * Single-method callback that is handed a string of data to process.
 */
public interface ArtifactTypeAction {

    void execute(String data);

}
