package group.flowbird.mobile.feedback.sdk.client.data;

/**
 * Defines the report retry policy.
 */
public enum RetryPolicy {

	AUTOMATIC,
	AUTOMATIC_LEGACY,
	MANUAL

}
