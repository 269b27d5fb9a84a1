/*
 * Request body holder that nests a Media object under its single field.
 */
package group.flowbird.lordeno.sdk.wrapper.web;

class GetDataBlockRequestBodyWrapper {
    Media media;

    GetDataBlockRequestBodyWrapper(Media media) {
        this.media = media;
    }
}
