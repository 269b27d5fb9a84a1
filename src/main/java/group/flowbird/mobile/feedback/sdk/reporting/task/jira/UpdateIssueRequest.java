/*
 * Callback-path PUT used to assign a created issue, reporting to plain Volley listeners instead of
 * a future; headers come from the owning task's configuration.
 */
package group.flowbird.mobile.feedback.sdk.reporting.task.jira;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import group.flowbird.mobile.feedback.sdk.reporting.task.jira.data.RequestBuilder;

import java.util.Map;

import org.json.JSONObject;

/**
 * Request pushing update to Jira API, based on delegated {@link JsonObjectRequest}.
 */
final
class UpdateIssueRequest extends JsonObjectRequest {
    final JiraReportTask task;

    UpdateIssueRequest(JiraReportTask task, String url, JSONObject updateBody, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(Method.PUT, url, updateBody, listener, errorListener);
        this.task = task;
    }

    @Override
    public Map<String, String> getHeaders() {
        return RequestBuilder.getCreateIssueHeaders(this.task.configuration);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        // The reply body is discarded and success carries an empty object with no cache entry, so
        // the listener's argument holds nothing from the server.
        return Response.success(new JSONObject(), null);
    }
}
