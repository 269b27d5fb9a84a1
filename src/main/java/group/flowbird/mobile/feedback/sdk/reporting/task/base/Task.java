package group.flowbird.mobile.feedback.sdk.reporting.task.base;

import android.content.Context;

import com.android.volley.Request;

import group.flowbird.mobile.feedback.sdk.client.manager.NetworkManager;
import group.flowbird.mobile.feedback.sdk.reporting.interfaces.ReportSubmissionCallback;

import org.json.JSONObject;

/**
 * Abstract task representing a unit of work to be executed.
 */
public abstract class Task {
    private final String reportUrl;
    private final NetworkManager networkManager;

    /**
     * Quick constructor for {@link Task}.
     *
     * @param context   — context reference.
     * @param reportUrl — String reference to API address where report is sent.
     */
    public Task(Context context, String reportUrl) {
        // Fetched once here; every request this task queues goes through this manager.
        this.networkManager = NetworkManager.getInstance(context);
        this.reportUrl = reportUrl;
    }

    /**
     * Get report URL.
     *
     * @return — report URL as {@link String}.
     */
    public String getReportUrl() {
        return this.reportUrl;
    }

    /**
     * Add delegated {@link Request} to {@link NetworkManager} via
     * {@link NetworkManager#addToRequestQueue(Request)}.
     *
     * @param request — request to be added to queue.
     */
    public void addRequestToQueue(Request request) {
        // Only enqueues; the outcome goes to the request's own listeners, not to this task.
        this.networkManager.addToRequestQueue(request);
    }

    /**
     * Instantly execute this task.
     * <p>
     * Returns {@link Result} holding either an error or a response object.
     *
     * @param report — report(s) to be processed.
     * @return {@link Result} object carrying either an error or proper response.
     */
    public abstract Result execute(JSONObject report);

    /**
     * Execute this task and dispatch result by delegating to instance of {@link ReportSubmissionCallback}.
     *
     * @param report   — report(s) to be processed.
     * @param callback — result of report submission.
     */
    public abstract void execute(JSONObject report, ReportSubmissionCallback callback);

    /**
     * Report processing result representation.
     * <p>
     * Contains a {@link JSONObject} response object and an {@link Exception}.
     */
    public class Result {
        /**
         * This is a non-static inner class, so a Result needs an enclosing Task; subclasses create
         * it with new Result(...). A non-null argument sets exactly one of the two fields.
         */
        private final JSONObject response;
        private final Exception error;

        /**
         * Default constructor of {@link Result} class
         * <p>
         * Creates a result response wrapper object.
         *
         * @param response — {@link JSONObject} response or {@link null} if error is present
         */
        public Result(JSONObject response) {
            // A literal null does not compile, because both constructors match. A null response
            // variable gives a Result with neither field set.
            this.response = response;
            this.error = null;
        }

        /**
         * Default constructor of {@link Result} class
         * <p>
         * Creates a result response wrapper object.
         *
         * @param error — {@link Exception} instance error having occurred or {@link null} when no error has occurred
         */
        public Result(Exception error) {
            this.response = null;
            this.error = error;
        }

        /**
         * Get report processing resulting {@link Exception}, if any.
         *
         * @return {@link Exception} or {@link null} if not error occurred.
         */
        public Exception getError() {
            return this.error;
        }

        /**
         * Get response wrapped within {@link JSONObject}.
         *
         * @return {@link JSONObject} response or {@link null} if error occurred.
         */
        public JSONObject getResponse() {
            return this.response;
        }
    }
}
