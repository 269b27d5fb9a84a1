/*
 * Request body holder that nests a Media object under its single field when serialized by Gson.
 */
package group.flowbird.lordeno.sdk.wrapper.web;

class BasketCreationWrapper {
    private Media media;

    BasketCreationWrapper(Media media) {
        this.media = media;
    }
}
