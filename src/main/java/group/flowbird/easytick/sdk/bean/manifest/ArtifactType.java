/*
 * Enumerates the known artifact kinds, each tied to the text used for it in manifest JSON.
 */
package group.flowbird.easytick.sdk.bean.manifest;

public enum ArtifactType {

    DEVICE_MANAGER("DM.Params"),
    UNKNOWN_TYPE("UNKNOWN_TYPE");

    private String text;

    ArtifactType(String text) {
        this.text = text;
    }

    public static class Factory {

        /**
         * Case-insensitive lookup. For example, "dm.params" gives DEVICE_MANAGER, and null or
         * unmatched text gives UNKNOWN_TYPE.
         */
        public static ArtifactType getType(String text) {
            for (ArtifactType artifactType : ArtifactType.values()) {
                if (artifactType.text.equalsIgnoreCase(text)) {
                    return artifactType;
                }
            }
            return ArtifactType.UNKNOWN_TYPE;
        }
    }

}
