/*
 * Blocking-path create request that POSTs the new-issue body; one RequestFuture passed as both
 * listeners lets the caller wait on the parsed JSON reply.
 */
package group.flowbird.mobile.feedback.sdk.reporting.task.jira;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.RequestFuture;

import group.flowbird.mobile.feedback.sdk.reporting.task.jira.data.RequestBuilder;

import java.util.Map;

import org.json.JSONObject;

final
class CreateIssueFutureRequest extends JsonObjectRequest {
    final JiraReportTask task;

    CreateIssueFutureRequest(JiraReportTask task, String url, JSONObject body,
                             RequestFuture<JSONObject> listener,
                             RequestFuture<JSONObject> errorListener) {
        super(Method.POST, url, body, listener, errorListener);
        this.task = task;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Same header set as the assign request: Basic auth from the configured token plus JSON
        // accept and content types.
        return RequestBuilder.getCreateIssueHeaders(this.task.configuration);
    }
}
