/*
 * Callback-path POST that creates a Jira issue, with the owning task's configuration supplying the
 * JSON and auth headers.
 */
package group.flowbird.mobile.feedback.sdk.reporting.task.jira;

import app.report.ReportSuccessListener;

import com.android.volley.toolbox.JsonObjectRequest;

import group.flowbird.mobile.feedback.sdk.reporting.task.jira.data.RequestBuilder;

import java.util.Map;

import org.json.JSONObject;

final
class CreateIssueCallbackRequest extends JsonObjectRequest {
    final JiraReportTask task;

    CreateIssueCallbackRequest(final JiraReportTask task,
                               final String url,
                               final JSONObject body,
                               final ReportSuccessListener listener,
                               final com.android.volley.Response.ErrorListener errorListener) {
        // The reply is parsed as JSON by the parent class, unlike the assign and update requests,
        // because the created issue's key is read from it.
        super(Method.POST, url, body, listener, errorListener);
        this.task = task;
    }

    @Override
    public Map<String, String> getHeaders() {
        return RequestBuilder.getCreateIssueHeaders(this.task.configuration);
    }
}
