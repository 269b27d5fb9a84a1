/*
 * Immutable request payload with four fields, serialized by Gson into a media request body.
 */
package group.flowbird.lordeno.sdk.wrapper.web;

class Media {
    private String mediaId;
    private String mediaType;
    /**
     * Holds the array reference given to the constructor, serialized as a JSON array.
     */
    private String[] datablocks;
    private String operatorId;

    Media(String mediaId, String mediaType, String[] datablocks, String operatorId) {
        this.mediaId = mediaId;
        this.mediaType = mediaType;
        this.datablocks = datablocks;
        this.operatorId = operatorId;
    }
}
