package group.flowbird.mobile.feedback.sdk.client.interfaces;

/**
 * Callback interface to tell the client SDK consumer about SDK events.
 */
public interface SDKListener {

    /**
     * Has no parameters, so the callback carries no details of the request.
     */
    void onAttachmentRequest();
}
