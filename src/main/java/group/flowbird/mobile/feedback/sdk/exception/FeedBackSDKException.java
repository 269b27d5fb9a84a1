package group.flowbird.mobile.feedback.sdk.exception;

/**
 * Thrown when the SDK is used in a state it does not allow, for example before initialization.
 */
public class FeedBackSDKException extends RuntimeException {

    public FeedBackSDKException(String message) {
        super(message);
    }
}
