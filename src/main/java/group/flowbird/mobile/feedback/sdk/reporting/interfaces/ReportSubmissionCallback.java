package group.flowbird.mobile.feedback.sdk.reporting.interfaces;

import org.json.JSONObject;

/**
 * Outcome of a report submission: onSuccess once the report and its attachments are sent, or
 * onFailure with the kind of error and its cause.
 */
public interface ReportSubmissionCallback {

    void onSuccess();

    void onFailure(Error error, Throwable cause);

    /**
     * NETWORK: a request failed or was refused; SERIALIZATION: the report or a response could not
     * be read or written as JSON.
     */
    enum Error {
        NETWORK,
        SERIALIZATION
    }

    /**
     * Outcome of one request whose response body the caller still needs.
     */
    interface Result {

        void onSuccess(JSONObject response);

        void onFailure(Error error, Throwable cause);
    }
}
