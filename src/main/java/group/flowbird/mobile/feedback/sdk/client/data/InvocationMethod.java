package group.flowbird.mobile.feedback.sdk.client.data;

/**
 * How the reporter opens: SCREENSHOT when the user takes a screenshot while events are caught,
 * NONE when only the application opens it (FeedBackSDK.showReporter).
 */
public enum InvocationMethod {
    SCREENSHOT,
    NONE
}
