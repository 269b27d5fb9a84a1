/*
 * Files a feedback report as a Jira issue through the REST API, either blocking and returning a
 * Result or asynchronously through a ReportSubmissionCallback. Both paths first derive the
 * attachment parts, the create body and the optional assign body from the report. They then POST
 * the issue, read its key from the reply, optionally assign it and upload the attachments in one
 * multipart request. The blocking path runs these steps one after another on RequestFutures; the
 * async path starts assignment and upload together once the key arrives and joins their outcomes.
 */
package group.flowbird.mobile.feedback.sdk.reporting.task.jira;

import android.content.Context;

import app.report.ReportResponseListener;
import app.report.ReportSuccessListener;

import com.android.volley.toolbox.RequestFuture;

import group.flowbird.mobile.feedback.sdk.client.config.api.ConfigurationJira;
import group.flowbird.mobile.feedback.sdk.reporting.interfaces.ReportSubmissionCallback;
import group.flowbird.mobile.feedback.sdk.reporting.task.base.Task;
import group.flowbird.mobile.feedback.sdk.reporting.task.jira.data.RequestBuilder;
import group.flowbird.mobile.feedback.sdk.util.LogUtil;
import group.flowbird.mobile.feedback.sdk.util.volley.MultipartRequest;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JiraReportTask extends Task {
    /**
     * Read by the request classes in this package for their headers, and passed to RequestBuilder
     * for the issue fields and assignee.
     */
    final ConfigurationJira configuration;

    public JiraReportTask(Context context, ConfigurationJira configuration) {
        super(context, configuration.getUrl());

        this.configuration = configuration;
    }

    // Used by {@link #execute(JSONObject, ReportSubmissionCallback)} <br>
    // Assigns the created issue, refer to {@link RequestBuilder#buildAssignEndpoint(String)}.
    static void assignIssue(JiraReportTask task, JSONObject assignBody,
                            String issueKey, ReportSubmissionCallback callback) {

        // Without an assign body there is nothing to assign,
        // otherwise assign to the configured accountId.
        if (assignBody == null) {
            // RequestBuilder returns a null body only when the configured assignee is "-1";
            // success is still reported so the joined callback's count drops.
            callback.onSuccess();
        } else {
            String assignEndpoint = RequestBuilder.buildAssignEndpoint(issueKey);
            // Uses the listener-based update request because this path reports through the
            // callback; a network error here fails the whole submission with NETWORK.
            task.addRequestToQueue(new UpdateIssueRequest(task, task.getReportUrl() + assignEndpoint, assignBody,
                    response -> callback.onSuccess(),
                    error -> callback.onFailure(ReportSubmissionCallback.Error.NETWORK, error)));
        }
    }

    // Used by {@link #execute(JSONObject, ReportSubmissionCallback)} <br>
    // Attaches files to the created Jira issue.
    static void attachFilesAsync(JiraReportTask task, List<MultipartRequest.FilePart> attachments,
                                 String issueKey, ReportSubmissionCallback callback) {

        // No attachments means no request; success is reported at once so the joined callback,
        // which waits for two successes, can still complete.
        if (attachments.size() == 0) {
            callback.onSuccess();
            return;
        }

        String endpoint = RequestBuilder.buildAttachmentEndpoint(issueKey);
        // All parts go into one multipart request to the issue's attachment endpoint: issue key K
        // gives rest/api/2/issue/K/attachments after the report URL.
        MultipartRequest request = new MultipartRequest(task.getReportUrl() + endpoint,
                RequestBuilder.getAttachmentHeaders(task.configuration),
                response -> callback.onSuccess(),
                new ReportResponseListener(callback));

        for (MultipartRequest.FilePart part : attachments) {
            request.addPart(part);
        }

        // Enqueue request to get attachments associated with issue into {@link NetworkManager} pool
        task.addRequestToQueue(request);
    }

    /**
     * Blocking upload used by execute(JSONObject); a failed upload surfaces from future.get() as
     * an exception that execute turns into an error Result.
     */
    private void attachFiles(String issueKey, List<MultipartRequest.FilePart> attachments) throws Exception {
        if (attachments.size() == 0) return;

        RequestFuture future = RequestFuture.newFuture();
        String endpoint = RequestBuilder.buildAttachmentEndpoint(issueKey);
        MultipartRequest request = new MultipartRequest(this.getReportUrl() + endpoint,
                RequestBuilder.getAttachmentHeaders(this.configuration),
                future, future);

        for (MultipartRequest.FilePart part : attachments) {
            request.addPart(part);
        }

        // Enqueue request to get attachments associated with issue into {@link NetworkManager} pool
        this.addRequestToQueue(request);

        // Ensure upload is done.
        future.get();
    }

    /**
     * Blocks the calling thread through every network step, so it must not run on the thread
     * Volley delivers responses on, or the futures could never complete.
     */
    @Override
    public Result execute(JSONObject unparsedReport) {
        final List<MultipartRequest.FilePart> attachments;
        final JSONObject createIssueBody;
        final JSONObject assignIssueBody;
        try {
            // Attachments are read before the create body is built, because buildCreateIssue
            // removes them from the report.
            attachments = RequestBuilder.getAttachments(unparsedReport);
            createIssueBody = RequestBuilder.buildCreateIssue(this.configuration, attachments, unparsedReport);
            assignIssueBody = RequestBuilder.buildAssignIssue(this.configuration);
        } catch (JSONException e) {
            // A report lacking its "report" object fails here before any request is sent.
            return new Result(e);
        }

        try {
            // Create issue
            final RequestFuture<JSONObject> createFuture = RequestFuture.newFuture();
            // The report URL is joined to the endpoint directly, so it needs a trailing slash:
            // "base/" gives "base/rest/api/2/issue/".
            CreateIssueFutureRequest createRequest = new CreateIssueFutureRequest(this,
                    this.getReportUrl() + "rest/api/2/issue/", createIssueBody,
                    createFuture, createFuture);
            this.addRequestToQueue(createRequest);

            // Wait for request to be answered from server in a synchronous fashion.
            JSONObject createResponse = createFuture.get();

            // Get Jira issue key from creation response
            String issueKey = RequestBuilder.getIssueKey(createResponse);

            // In case user selected an account to assign ticket to, add task to queue.
            if (assignIssueBody != null) {
                final RequestFuture<JSONObject> assignFuture = RequestFuture.newFuture();
                String assignEndpoint = RequestBuilder.buildAssignEndpoint(issueKey);
                AssignIssueRequest assignRequest = new AssignIssueRequest(this, this.getReportUrl() + assignEndpoint,
                        assignIssueBody, assignFuture, assignFuture);
                this.addRequestToQueue(assignRequest);

                // Ensure assignment is done.
                assignFuture.get();
            }

            // Upload starts only after assignment finishes; if it fails, an error Result is
            // returned although the issue already exists.
            attachFiles(issueKey, attachments);
            LogUtil.d("Report submitted successfully!");
            // The Result carries only the create reply, which holds the issue key; the assign and
            // upload replies are not kept.
            return new Result(createResponse);
        } catch (Exception e) {
            LogUtil.d("Error submitting report", e);
            // Interruption, a failed request wrapped by a future, or a reply lacking "key" all end
            // here as an error Result.
            return new Result(e);
        }
    }

    @Override
    public void execute(JSONObject unparsedReport, ReportSubmissionCallback callback) {
        final List<MultipartRequest.FilePart> attachments;
        final JSONObject createIssueBody;
        final JSONObject assignIssueBody;
        try {
            attachments = RequestBuilder.getAttachments(unparsedReport);
            createIssueBody = RequestBuilder.buildCreateIssue(this.configuration, attachments,
                    unparsedReport);
            assignIssueBody = RequestBuilder.buildAssignIssue(this.configuration);
        } catch (JSONException e) {
            callback.onFailure(ReportSubmissionCallback.Error.SERIALIZATION, e);
            return;
        }

        // Runs once the create request answers; it turns the new issue key into two parallel
        // follow-up requests.
        ReportSubmissionCallback.Result createIssueCallback = new ReportSubmissionCallback.Result() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    String issueKey = RequestBuilder.getIssueKey(response);
                    // A fresh joiner per issue counts the assignment and the upload, so the
                    // caller's onSuccess fires only after both succeed.
                    ReportSubmissionCallback joinedSuccessCallback = new JoinedSuccessCallback(callback);

                    assignIssue(JiraReportTask.this, assignIssueBody, issueKey,
                            joinedSuccessCallback);
                    attachFilesAsync(JiraReportTask.this, attachments, issueKey, joinedSuccessCallback);
                } catch (JSONException e) {
                    LogUtil.d("Error submitting report", e);
                    // A create reply without "key" is a SERIALIZATION failure and no follow-up
                    // request is sent.
                    callback.onFailure(ReportSubmissionCallback.Error.SERIALIZATION, e);
                }
            }

            @Override
            public void onFailure(ReportSubmissionCallback.Error error, Throwable cause) {
                callback.onFailure(error, cause);
            }
        };

        // Create issue for this report.
        CreateIssueCallbackRequest createRequest = new CreateIssueCallbackRequest(this,
                this.getReportUrl() + "rest/api/2/issue/",
                createIssueBody, new ReportSuccessListener(createIssueCallback),
                error -> createIssueCallback.onFailure(ReportSubmissionCallback.Error.NETWORK, error));

        // Send as JSONObject, refer to {@link JsonObjectRequest#getBodyContentType()}.
        this.addRequestToQueue(createRequest);
        LogUtil.d("JSON object request for report added to request queue...");
    }

    /**
     * Merges the two follow-up outcomes into one: the wrapped callback gets a single onSuccess
     * after both branches succeed, or the first failure.
     */
    private final class JoinedSuccessCallback implements ReportSubmissionCallback {
        private ReportSubmissionCallback callback;
        private int remainingCount;

        JoinedSuccessCallback(ReportSubmissionCallback callback) {
            this.callback = callback;
            this.remainingCount = 2;
        }

        @Override
        public void onSuccess() {
            // Each branch success decrements the count: 2 to 1, then 1 to 0 forwards success.
            // After a failure has set it to 0, a later success makes it -1, so nothing is
            // forwarded.
            if (--this.remainingCount == 0) {
                this.callback.onSuccess();
            }
        }

        @Override
        public void onFailure(Error error, Throwable cause) {
            // Only the first failure is forwarded, and it clears the count, so no outer
            // onSuccess follows a failed branch.
            if (this.remainingCount > 0) {
                this.remainingCount = 0;
                this.callback.onFailure(error, cause);
            }
        }
    }
}
