/*
 * Blocking-path PUT that assigns a Jira issue; the owning task's configuration supplies the
 * headers, and one RequestFuture serves as both listener and error listener.
 */
package group.flowbird.mobile.feedback.sdk.reporting.task.jira;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.RequestFuture;

import group.flowbird.mobile.feedback.sdk.reporting.task.jira.data.RequestBuilder;

import java.util.Map;

import org.json.JSONObject;

final
class AssignIssueRequest extends JsonObjectRequest {
    final JiraReportTask task;

    AssignIssueRequest(JiraReportTask task, String url, JSONObject assignIssueBody, RequestFuture<JSONObject> listener, RequestFuture<JSONObject> errorListener) {
        super(Method.PUT, url, assignIssueBody, listener, errorListener);
        this.task = task;
    }

    @Override
    public Map<String, String> getHeaders() {
        return RequestBuilder.getAssignIssueHeaders(this.task.configuration);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        // Any reply body, even an empty one, counts as success: an empty object is returned with
        // no cache entry.
        return Response.success(new JSONObject(), null);
    }
}
